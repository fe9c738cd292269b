/*
 * A base DialogFragment that builds and configures its own window in onCreateDialog from
 * overridable hooks: cancel rules, size, gravity, animation and, optionally, transparent system
 * bars. Each setting is reached through a chain of aliases, and overriding any link decides the
 * value for every link above it. After the view exists, onViewCreated calls seven differently
 * named init hooks in a fixed order. Showing goes through show, which sets two private
 * DialogFragment flags by reflection and commits while allowing state loss. A loading dialog is
 * created on demand and dismissed with the view.
 */
package com.ld.common.arch.base.android

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.ld.common.ui.dialog.LoadingDialog

/**
 * statusBarTransparent is only one condition of isTransparentBarsEnabled and is read when the
 * dialog is created.
 */
abstract class BaseDialogFragment(private val statusBarTransparent: Boolean = false) : DialogFragment() {

    var loadingDialog: LoadingDialog? = null

    /**
     * Sets up the dialog's views once they exist. Subclasses name this hook in several ways; each
     * of them runs, and those a subclass leaves alone do nothing.
     */
    open fun initDialogViews(rootView: View?) {}
    open fun initView(view: View?) {}
    open fun initViews(view: View?) {}
    open fun bindViews(view: View?) {}
    open fun setupViews(view: View?) {}
    open fun bindDialogContent(view: View?) {}
    open fun onViewCreated(view: View?) {}

    fun isStatusBarTransparent() = statusBarTransparent
    /**
     * Requires the constructor flag, and also a top activity that is a BaseActivity with its
     * navigation bar hidden.
     */
    fun isTransparentBarsEnabled(): Boolean {
        val topActivity = ActivityUtils.getTopActivity()
        return statusBarTransparent && topActivity is BaseActivity<*> && !topActivity.isNavBarVisible()
    }
    /**
     * Runs last in onCreateDialog, after the attributes are applied, so changes made here win. It
     * is skipped when the dialog has no window.
     */
    open fun onConfigureWindow(window: Window) {}
    // Each window hook below falls through to the next spelling of the same hook that subclasses
    // use, ending in the default.
    open fun isBackCancelable(): Boolean = isCancelableDialog()
    open fun isCancelableDialog(): Boolean = isDialogCancelable()
    open fun isDialogCancelable(): Boolean = cancelable()
    /**
     * Example: overriding isDialogCancelable to return false makes isBackCancelable false, unless
     * isCancelableDialog or isBackCancelable is overridden too.
     */
    open fun cancelable(): Boolean = true

    /**
     * Whether clicking outside dismiss dialog
     */
    open fun isOutsideTouchCancelable(): Boolean = isTouchOutsideCancelable()
    open fun isTouchOutsideCancelable(): Boolean = isCancelOnTouchOutside()
    open fun isCancelOnTouchOutside(): Boolean = isOutsideCancelable()
    open fun isOutsideCancelable(): Boolean = isDismissOnTouchOutside()
    open fun isDismissOnTouchOutside(): Boolean = isCanceledOnTouchOutside()
    open fun isCanceledOnTouchOutside(): Boolean = isCancelableOnTouchOutside()
    open fun isCancelableOnTouchOutside(): Boolean = getIsOutsideTouchCancelable()
    open fun getIsOutsideTouchCancelable(): Boolean = canceledOnTouchOutside()
    open fun canceledOnTouchOutside(): Boolean = true

    // region 弹窗管理
    /**
     * Dialog window width, defaults to be WRAP_CONTENT
     *
     * @return Dialog window width
     */
    open fun getWindowWidth(): Int = getDialogWidth()
    open fun getDialogWidth(): Int = dialogWidth()
    open fun dialogWidth(): Int = getWidth()
    open fun getWidth(): Int = width()
    open fun width(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Dialog window height, defaults to be WRAP_CONTENT
     *
     * @return Dialog window height
     */
    open fun getWindowHeight(): Int = getHeight()
    open fun getHeight(): Int = height()
    open fun height(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Dialog window gravity, defaults to be [Gravity.CENTER]
     * @return dialog window gravity
     */
    open fun gravity(): Int = Gravity.CENTER

    /**
     * Dialog window animation style,
     * defaults to be [android.R.style.Animation_Dialog]
     *
     * @return Animation style
     */
    open fun getAnimationStyle(): Int = getThemeRes()
    open fun getThemeRes(): Int = android.R.style.Animation_Dialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every hook gets the same root view in this order. onViewCreated(view) is the
        // one-argument overload, not the framework method, and runs last.
        initDialogViews(view)
        initView(view)
        initViews(view)
        bindViews(view)
        setupViews(view)
        bindDialogContent(view)
        onViewCreated(view)
    }

    override fun onDestroyView() {
        // Only dismisses. The instance is kept so a later showLoadingDialog reuses it.
        dismissLoadingDialog()
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Both values are read once, so changing a hook's result after creation does not affect
        // this dialog.
        val backCancelable = isBackCancelable()
        val outSideTouchCancelable = isOutsideTouchCancelable()
        // A window feature must be requested before content is set, which DialogFragment does
        // after onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(outSideTouchCancelable)
        dialog.setCancelable(backCancelable)

        val window = dialog.window
        if (window != null) {

            // 移除系统默认内边距，让内容完全填充
            window.decorView.setPadding(0, 0, 0, 0)
            // Color value 0 is fully transparent, so only the content view's own background is
            // visible.
            window.setBackgroundDrawable(ColorDrawable(0))

            if (isTransparentBarsEnabled()) {
                // 启用透明导航栏
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
                window.navigationBarColor = Color.TRANSPARENT
                // These flags let the content lay out behind the status and navigation bars, which
                // were made transparent above.
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            }

            val attr: WindowManager.LayoutParams = window.attributes
            attr.width = getWindowWidth()
            attr.height = getWindowHeight()
            attr.gravity = gravity()
            attr.windowAnimations = getAnimationStyle()
            // The attributes object is written back so the window applies the changed size,
            // gravity and animation.
            window.attributes = attr
            onConfigureWindow(window)
        }

        // 不可取消时拦截所有按键
        dialog.setOnKeyListener { _, _, _ -> !backCancelable }
        return dialog
    }
    fun showDialog(manager: FragmentManager) = show(manager)

    fun dismissDialog() = safeDismiss()

    fun show(manager: FragmentManager) {
        // KClass.simpleName is null for anonymous classes, in which case the tag is null.
        show(manager, this::class.simpleName)
    }

    fun isLoadingDialogShowing() = loadingDialog?.isShowing == true
    fun isDialogShowing(): Boolean {
        return dialog?.isShowing == true
    }

    fun showLoadingDialog(tag: String? = "") {
        if (loadingDialog == null) {
            // Created once. Back can cancel it but an outside touch cannot, and it is reused by
            // later calls.
            loadingDialog = LoadingDialog(requireContext()).also {
                it.setCancelable(true)
            }
            loadingDialog?.setCanceledOnTouchOutside(false)
        }
        // Does nothing while it is already visible or after the fragment is detached.
        if (!isLoadingDialogShowing() && !isDetached) {
            loadingDialog?.showDialog()
        }
    }

    fun dismissLoadingDialog() {
        loadingDialog?.let {
            if (isLoadingDialogShowing()) {
                it.dismissSafely()
            }
        }
    }

    /**
     * Any exception is swallowed. The dialog is not dismissed while the host is finishing or
     * destroyed, and it is dismissed directly when activity is null.
     */
    open fun safeDismiss() {
        runCatching {
            if (isDialogShowing()) {
                val baseContext = activity
                if (baseContext is Activity) {
                    if (!baseContext.isFinishing && !baseContext.isDestroyed) {
                        dismissAllowingStateLoss()
                    }
                } else {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // A call made while the dialog is already showing is ignored. Any exception from
            // showing is only logged.
            if (!isDialogShowing()) {
                showReflectively(manager, tag)
            }
        } catch (e: Exception) {
            LogUtils.d(e.message)
        }
    }

    /**
     * Sets DialogFragment's private mDismissed to false and mShownByMe to true, as the library's
     * own show does, so a later dismiss treats the fragment as shown by this call. If reflection
     * fails, the stack trace is printed and the add still goes ahead. commitAllowingStateLoss
     * avoids the exception that a normal commit throws after state is saved.
     */
    open fun showReflectively(manager: FragmentManager, tag: String?) {
        try {
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed[this] = false
            val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMe.isAccessible = true
            shownByMe[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
    // endregion
}
