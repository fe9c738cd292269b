/*
 * Blocks ancestors from intercepting touches from the down event until the finger lifts, so a
 * gesture that starts on this RecyclerView stays with it; an up event allows interception again,
 * and every other action only passes through to RecyclerView's own interception.
 */
package com.ld.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 事件分发的recycleView
 *
 */
class InterceptRecyclerView:RecyclerView {
    constructor (context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            parent.requestDisallowInterceptTouchEvent(true)

        } else if (event.action == MotionEvent.ACTION_UP) {
            parent.requestDisallowInterceptTouchEvent(false)
        }

        return super.onInterceptTouchEvent(event)

    }

}
