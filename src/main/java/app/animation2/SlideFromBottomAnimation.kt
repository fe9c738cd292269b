/*
 * Slides a view up by its own measured height into place over 400 ms, easing out.
 */
package app.animation2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideFromBottomAnimation : ViewAnimation {

    override fun createAnimators(view: View): Array<Animator> {
        // An unmeasured view has measuredHeight 0, so it starts in place and doesn't move.
        val transY = ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f).apply {
            duration = 400
            interpolator = DecelerateInterpolator(1.3f)
        }
        return arrayOf(transY)
    }
}
