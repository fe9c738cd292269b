// Stand-in for EasyFloat's OnFloatCallbacks (com.lzf.easyfloat.interfaces): createdResult says whether the window was
// added; dismiss follows its removal. a/e and b/c/f keep their short names: they are the library's touchEvent/drag
// (a view and a motion event) and show/hide/dragEnd (a view), and the one caller leaves them all empty, so use does
// not show which is which; the stand-in never calls them.
package com.lzf.easyfloat.interfaces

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
