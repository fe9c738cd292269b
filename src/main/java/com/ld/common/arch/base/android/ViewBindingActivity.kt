/*
 * Base activity whose content view comes from a binding factory given to the constructor, and
 * which hides the soft keyboard when a touch starts outside the focused text field. The binding is
 * built lazily; initContentView installs its root, so getLayoutId returns 0. dispatchTouchEvent
 * checks only ACTION_DOWN, then isTouchOutsideEditText decides from screen bounds.
 */
package com.ld.common.arch.base.android

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.KeyboardUtils

abstract class ViewBindingActivity<VM : com.ld.common.arch.base.android.BaseViewModel<*>, VB : ViewBinding>(private val block: (LayoutInflater) -> VB) : BaseActivity<VM>() {

    /**
     * Built on first read from getBindingFactory, so a subclass override of that method takes
     * effect; reading it before the activity has a layoutInflater fails.
     */
    val binding: VB by lazy {
        getBindingFactory().invoke(layoutInflater)
    }

    override fun getLayoutId() = 0

    override fun initContentView() {
        setContentView(binding.root)
        mRootView = binding.root
    }

    open fun isKeyboardHidingEnabled(): Boolean {
        return true
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (isKeyboardHidingEnabled() && event?.actionMasked == MotionEvent.ACTION_DOWN) {
            // With nothing focused, the event passes on and the keyboard is left alone.
            val view = currentFocus ?: return super.dispatchTouchEvent(event)
            if (isTouchOutsideEditText(view, event)) {
                KeyboardUtils.hideSoftInput(this)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    open fun getBindingFactory() = block

    val mBinding: VB get() = binding

    fun isTouchOutsideEditText(view: View, event: MotionEvent): Boolean {
        if (view is EditText) {
            val location = intArrayOf(0, 0)
            view.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + view.height
            val right = left + view.width
            // Bounds are strict, so a touch exactly on an edge counts as outside: a field at left
            // 100, width 200 treats rawX 150 as inside and rawX 300 as outside.
            return !(event.rawX > left && event.rawX < right &&
                    event.rawY > top && event.rawY < bottom)
        }
        // A focused view that is not an EditText never triggers hiding.
        return false
    }
}
