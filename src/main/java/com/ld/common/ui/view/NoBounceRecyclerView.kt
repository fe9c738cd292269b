/*
 * A RecyclerView with overscroll effects and nested scrolling turned off. Its fling refuses to
 * start when DeviceUtils.isEmulator() returns true, so the list then stops when the finger lifts.
 */
package com.ld.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.ld.common.utils.DeviceUtils

class NoBounceRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // 禁用显示Overscroll
        overScrollMode = OVER_SCROLL_NEVER

        // 禁用嵌套滚动效果
        isNestedScrollingEnabled = false
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        if (DeviceUtils.isEmulator()){
            // Returning false reports that no fling was started.
            return false
        }
        return super.fling(velocityX, velocityY)
    }
}
