// Stand-in for EasyFloat (com.lzf.easyfloat): one floating window over other apps (an overlay window at the given
// gravity and offsets), when the app may draw overlays.
package com.lzf.easyfloat

import android.content.Context
import android.graphics.PixelFormat
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.lzf.easyfloat.permission.PermissionUtils

class EasyFloat private constructor(private val context: Context) {
    private var gravity = 0
    private var x = 0
    private var y = 0
    private var callbacks: OnFloatCallbacks? = null
    private var layout: View? = null

    fun setShowPattern(pattern: ShowPattern) = this
    fun setSidePattern(pattern: SidePattern) = this
    /**
     * The tag is ignored because this stub keeps a single float in shown, whereas EasyFloat keeps
     * one float per tag.
     */
    fun setTag(tag: String?) = this
    fun setGravity(gravity: Int, offsetX: Int, offsetY: Int) = apply { this.gravity = gravity; x = offsetX; y = offsetY }
    fun registerCallbacks(callbacks: OnFloatCallbacks) = apply { this.callbacks = callbacks }
    fun setLayout(view: View) = apply { layout = view }

    fun show() {
        val view = layout ?: return
        // Without overlay permission this only reports a failed creation, whereas EasyFloat asks
        // the user for the permission first.
        if (!PermissionUtils.checkPermission(context)) {
            callbacks?.createdResult(false, "no permission to draw over other apps", null)
            return
        }
        dismiss(force = true)
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT,
        ).also { it.gravity = gravity; it.x = x; it.y = y }
        val windowManager = context.applicationContext.getSystemService(WindowManager::class.java)!!
        windowManager.addView(view, params)
        shown = Shown(windowManager, view, callbacks)
        callbacks?.createdResult(true, null, view)
    }

    private class Shown(val windowManager: WindowManager, val view: View, val callbacks: OnFloatCallbacks?)

    companion object {
        private var shown: Shown? = null

        @JvmStatic
        fun with(context: Context) = EasyFloat(context)

        @JvmStatic
        fun getFloatView(): View? = shown?.view

        @JvmStatic
        fun dismiss(tag: String? = null, force: Boolean = false) {
            val current = shown ?: return
            shown = null
            current.windowManager.removeViewImmediate(current.view)
            current.callbacks?.dismiss()
        }
    }
}
