/*
 * Works like the left slide in reverse: the view starts one root-view width to the right and eases
 * into place over 400 ms.
 */
package app.animation2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideFromRightAnimation : ViewAnimation {

    override fun createAnimators(view: View): Array<Animator> {
        val transX = ObjectAnimator.ofFloat(view, "translationX", view.rootView.width.toFloat(), 0f).apply {
            duration = 400
            interpolator = DecelerateInterpolator(1.8f)
        }
        return arrayOf(transX)
    }
}
