// Stand-in for EasyFloat's OnFloatCallbacks under its short name in package c9: createdResult says whether the
// window was added; dismiss follows its removal; a/e (touch), b/c/f (drag) come from the library's own dragging.
package c9

import android.view.MotionEvent
import android.view.View

interface OnFloatCallbacks {
    fun createdResult(isCreated: Boolean, invokeMethodName: String?, view: View?)
    fun dismiss()
    fun a(view: View, event: MotionEvent)
    fun b(view: View)
    fun c(view: View)
    fun e(view: View, event: MotionEvent)
    fun f(view: View)
}
