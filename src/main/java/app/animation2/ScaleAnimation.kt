/*
 * Grows a view from startScale to its natural size by animating scaleX and scaleY separately. Both
 * share the 300 ms duration and decelerating curve, so if played together they keep the view's
 * proportions.
 */
package app.animation2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class ScaleAnimation @JvmOverloads constructor(private val startScale: Float = DEFAULT_START_SCALE) : ViewAnimation {

    override fun createAnimators(view: View): Array<Animator> {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }

        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }

        return arrayOf(scaleX, scaleY)
    }

    companion object {
        /**
         * Half size by default.
         */
        const val DEFAULT_START_SCALE = 0.5f
    }
}
