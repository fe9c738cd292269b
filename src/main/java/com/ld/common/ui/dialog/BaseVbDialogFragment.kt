/*
 * A DialogFragment base that inflates its ViewBinding by reflection unless createRootView supplies
 * a view. The call order is: onCreate applies the dialog style, onCreateView builds the root, and
 * onViewCreated runs initView and then initObserver. onStart sizes and positions the window using
 * the overridable hooks. showDialog adds the fragment through its own transaction and uses
 * showPending to stop repeated calls before the fragment is attached.
 */
package com.ld.common.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.ld.common.R
import com.ld.common.ext.reflectViewBinding

/**
 * 基础dialogFragment
 */

abstract class BaseVbDialogFragment<VB : ViewBinding> : DialogFragment() {


    /**
     * This stays null when createRootView returns a view, and it is cleared in onDestroyView.
     * binder throws in both of those cases.
     */
    private var binding: VB? = null
    /**
     * showDialog sets this to true, and onCreate resets it, so a second showDialog before creation
     * does nothing.
     */
    private var showPending = false
    protected val binder: VB
        get() = binding!!

    var rootView: View? = null

    /**
     * One value controls both touch-outside cancelling and back-key cancelling.
     */
    open fun setCancelableDialog() = true
    open fun transparent() = false
    open fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    open fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT
    open fun gravity() = Gravity.BOTTOM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPending = false
        this.setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A non-null result from createRootView takes precedence, and in that case no binding is
        // stored.
        rootView = createRootView(inflater, container)
            ?: reflectViewBinding<VB>(inflater, container, false).also { binding = it }.root
        return rootView
    }

    open fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return null
    }

    protected abstract fun initView(savedInstanceState: Bundle?)
    protected open fun initObserver() {}

    /**
     * This is reset in onDestroyView together with the binding.
     */
    var loadingDialog: LoadingDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before initObserver, so observers can rely on views that are already set
        // up.
        initView(savedInstanceState)
        initObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped because the view is gone while the fragment instance may be kept.
        binding = null
        loadingDialog = null
    }

    /**
     * The window attributes are applied in onStart because the dialog and its window exist by
     * then.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.setCanceledOnTouchOutside(setCancelableDialog())
            it.setCancelable(setCancelableDialog())
            it.window?.let { window ->
                val params = window.attributes.apply {
                    width = getWidth()
                    height = getHeight()
                    gravity = gravity()
                    if (transparent()) {
                        // A dim amount of 0 with the dim flag set leaves the background undimmed.
                        dimAmount = 0f
                        flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    }
                }
                window.attributes = params
            }
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        if (!isAdded && !isVisible && !showPending) {
            showPending = true
            // 通过反射重置 DialogFragment 的显示状态
            try {
                // These reflective writes set the private DialogFragment flags that show() would
                // normally set, because the transaction below adds the fragment directly. Any
                // failure is swallowed and the add still proceeds.
                DialogFragment::class.java.getDeclaredField("mDismissed").apply {
                    isAccessible = true
                    set(this@BaseVbDialogFragment, false)
                }
                DialogFragment::class.java.getDeclaredField("mShownByMe").apply {
                    isAccessible = true
                    set(this@BaseVbDialogFragment, true)
                }
            } catch (_: Throwable) {
            }
            // The class's simple name serves as the tag, and committing allowing state loss lets
            // this run after state has been saved.
            fragmentManager.beginTransaction()
                .add(this, this::class.simpleName)
                .setReorderingAllowed(true)
                .commitAllowingStateLoss()
        }
    }
}
