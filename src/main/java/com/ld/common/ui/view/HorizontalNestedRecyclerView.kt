/*
 * Keeps a horizontal RecyclerView working inside a scrolling parent. Parent interception is
 * blocked on down and allowed again on a move that is mostly vertical or heads where this list
 * cannot scroll. Once the list intercepts, later moves go to onTouchEvent instead.
 */
package com.ld.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 支持嵌套滑动的RecyclerView
 *
 */
class HorizontalNestedRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var startX = 0f
    private var startY = 0f
    private var initialX = 0f // 手指按下的初始X

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                initialX = e.x
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // The deltas are per event, since startX and startY are reset after each move; a
                // swipe right (dx = +10) checks canScrollHorizontally(-10), that is, content
                // toward the start.
                val dx = e.x - startX
                val dy = e.y - startY

                if (abs(dx) > abs(dy)) {
                    // 水平方向滑动
                    if (canScrollHorizontally(-dx.toInt())) {
                        // 禁止父容器拦截
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // 允许父容器拦截
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                } else {
                    // 垂直方向滑动
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                startX = e.x
                startY = e.y
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Each gesture ends by lifting the block before the next one.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(e)
    }

}
