/*
 * A RecyclerView for use inside a scrolling parent that decides the gesture direction from how far
 * the finger has moved since ACTION_DOWN. Vertical drags stop the parent from intercepting so this
 * list scrolls, and horizontal drags let the parent take over. onInterceptTouchEvent records the
 * start point and sets isScrollingVertically, and onTouchEvent reads that flag on each move.
 */
package com.ld.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class NestedRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var startX = 0f
    private var startY = 0f
    /**
     * Written in onInterceptTouchEvent, read in onTouchEvent, and reset on up or cancel.
     */
    private var isScrollingVertically = false

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                // Each new gesture starts with the parent free to intercept again.
                parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = e.x - startX
                val deltaY = e.y - startY
                // Ties count as horizontal: a move of 10 px across and 10 px down lets the parent
                // intercept.
                if (abs(deltaY) > abs(deltaX)) {
                    parent.requestDisallowInterceptTouchEvent(true)  // 垂直滑动时禁止父容器拦截
                    isScrollingVertically = true
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)  // 水平滑动时允许父容器处理滑动
                    isScrollingVertically = false
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                isScrollingVertically = false
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_MOVE -> {
                if (isScrollingVertically) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                    // Returning false leaves horizontal moves unconsumed by this list.
                    return false
                }
            }
        }
        return super.onTouchEvent(e)
    }
}
