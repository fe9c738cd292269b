/*
 * Slides a view in from the left over 400 ms, starting one root-view width to the left and
 * decelerating sharply.
 */
package app.animation2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideFromLeftAnimation : ViewAnimation {

    override fun createAnimators(view: View): Array<Animator> {
        // The start is the negated root width, e.g. -1080 for a 1080-px-wide root.
        val transX =
            ObjectAnimator.ofFloat(
                view,
                "translationX",
                -1f * (view.rootView.width),
                0f
            ).apply {
                duration = 400
                interpolator = DecelerateInterpolator(1.8f)
            }
        return arrayOf(transX)
    }
}
