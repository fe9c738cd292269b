/*
 * Briefly shrinks a view and restores it. Each start replaces any running pulse.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * Pulse 动效。
 */
class PulseAnimator(
    private val targetView: View,
    private val duration: Long
) {
    /**
     * Holds the current run so start and reset can cancel it.
     */
    private var animator: ValueAnimator? = null

    /**
     * 重置动画状态。
     */
    fun reset() {
        // Cancel leaves the scale mid-pulse, so it is forced back to 1.
        animator?.cancel()
        targetView.scaleX = 1f
        targetView.scaleY = 1f
    }

    /**
     * 启动一次脉冲动画。
     */
    fun start() {
        animator?.cancel()
        // The three values are spaced evenly: with a duration of 300, the view shrinks to 0.85 by
        // 150 ms and is back at 1 at 300 ms.
        animator = ValueAnimator.ofFloat(1f, 0.85f, 1f).apply {
            duration = this@PulseAnimator.duration
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                targetView.scaleX = value
                targetView.scaleY = value
            }
            start()
        }
    }
}
