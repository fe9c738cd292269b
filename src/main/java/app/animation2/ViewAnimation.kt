package app.animation2

import android.animation.Animator
import android.view.View

/** An entrance animation: the animators that bring a view in. */
interface ViewAnimation {
    fun createAnimators(view: View): Array<Animator>
}
