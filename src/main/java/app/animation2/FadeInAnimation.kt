/*
 * Fades a view in from startAlpha to fully opaque over 300 ms at a constant rate, returning one
 * ObjectAnimator for the caller to start.
 */
package app.animation2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeInAnimation @JvmOverloads constructor(private val startAlpha: Float = DEFAULT_START_ALPHA) : ViewAnimation {

    override fun createAnimators(view: View): Array<Animator> {
        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
        return arrayOf(fadeIn)
    }

    companion object {
        /**
         * Zero starts the fade fully transparent.
         */
        const val DEFAULT_START_ALPHA = 0f
    }
}
