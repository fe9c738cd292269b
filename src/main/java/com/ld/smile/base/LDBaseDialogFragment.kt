/*
 * A base DialogFragment. onCreate applies a no-title style with LD_DialogTheme. Subclasses supply
 * the view through createRootView and set it up in initView, then initObserver. onStart applies
 * cancelability, window size, gravity and dimming from overridable hooks. showDialog adds the
 * fragment with its own transaction instead of DialogFragment.show, after patching two internal
 * flags by reflection. A String callback can be stored with setAnswerListener.
 */
package com.ld.smile.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ld.smile.R

abstract class LDBaseDialogFragment : DialogFragment() {
    var mAnswerListener: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.LD_DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return createRootView(inflater, container)
    }

    abstract fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View?

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // One hook governs both touch-outside and back-key cancelling.
            setCanceledOnTouchOutside(setCancelableDialog())
            setCancelable(setCancelableDialog())
            window?.apply {
                // Applies the size and gravity hooks; the reassignment of attributes below pushes
                // the changed params to the window.
                window?.attributes?.apply {
                    width = getWidth()
                    height = getHeight()
                    gravity = gravity()
                    // Adds FLAG_DIM_BEHIND with a zero dim amount, so the area behind the dialog
                    // is not darkened.
                    if (transparent()) {
                        dimAmount = 0F
                        flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    }
                }.also {
                    attributes = it
                }
            }
        }
    }

    open fun setCancelableDialog(): Boolean {
        return true
    }


    open fun transparent(): Boolean {
        return false
    }

    open fun gravity(): Int {
        return Gravity.CENTER
    }

    open fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    open fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }


    abstract fun initView(savedInstanceState: Bundle?)

    open fun initObserver() {}


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initObserver()
    }

    /**
     * Returns this so the call can be chained, for example setAnswerListener { }.showDialog(fm).
     */
    fun setAnswerListener(onAnswerListener: (String) -> Unit): LDBaseDialogFragment {
        this.mAnswerListener = onAnswerListener
        return this
    }

    fun showDialog(fragmentManager: FragmentManager) {
        // Prevents adding the same instance to a FragmentManager twice.
        if (isAdded || isVisible) {
            return
        }
        // 通过反射设置 DialogFragment 内部的显示状态，失败时忽略
        try {
            // Setting mDismissed to false and mShownByMe to true mirrors what
            // DialogFragment.show() sets before its own transaction.
            var field = DialogFragment::class.java.getDeclaredField("mDismissed")
            field.isAccessible = true
            field[this] = false

            field = DialogFragment::class.java.getDeclaredField("mShownByMe")
            field.isAccessible = true
            field[this] = true
        } catch (throwable: Throwable) {
        }

        // The tag is the subclass's simple name, for example "FooDialog". commitAllowingStateLoss
        // lets this run after state is saved, but the add may then be lost if that state is
        // restored.
        fragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .add(this, this::class.simpleName)
            .commitAllowingStateLoss()

    }


}
