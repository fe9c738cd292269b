/*
 * A base bottom sheet dialog fragment whose content view comes from a ViewBinding: either the
 * subclass's createViewBinding or, failing that, reflectViewBinding. onCreate picks the theme,
 * onViewCreated applies the navigation bar colour, the cancel rules and the subclass init hooks,
 * and onStart sizes the sheet and configures its BottomSheetBehavior. Subclasses change behaviour
 * only by overriding the open getters, which are re-read each time they are used. A lazily created
 * LoadingDialog is shared by showLoadingDialog and dismissLoadingDialog and released in onDestroy.
 */
package com.ld.common.arch.base.android

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ld.common.R
import com.ld.common.ext.reflectViewBinding
import com.ld.common.ui.dialog.LoadingDialog

open class BaseBottomSheetDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    //<editor-fold desc="一、加载弹窗属性">
    var loadingDialog: LoadingDialog? = null
    //</editor-fold>

    //<editor-fold desc="二、协议子类属性">
    private lateinit var _binding: VB
    /**
     * Backed by a lateinit field, so reading it before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    val binding: VB get() = _binding
    /**
     * Returning null makes onCreateView fall back to reflectViewBinding(inflater, container,
     * false).
     */
    open fun createViewBinding(): VB? = null
    open fun initView() {}
    open fun initData() {}
    //</editor-fold>

    //<editor-fold desc="生命周期方法">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 使用自定义样式
        // 提前设置样式
        val style = if (isDefaultStyle()) 
            R.style.BottomSheetDialog 
        else 
            R.style.BottomSheetDialog_NavigationBar
        // setStyle has to run here because DialogFragment builds the dialog after onCreate, so the
        // theme is fixed by then.
        setStyle(STYLE_NORMAL, style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = createViewBinding() ?: reflectViewBinding(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 仅在允许的情况下设置导航栏颜色
        if (isNavigationBarColorNeeded() && !isDefaultStyle()) {
            dialog?.window?.apply {
                // A null color from getNavigationBarColor falls back to white, so an override only
                // needs to return a value when it wants another color.
                navigationBarColor = this@BaseBottomSheetDialogFragment.getNavigationBarColor() ?: Color.WHITE
            }
        }
        // The cancel flags are applied before initView and initData, so those hooks see the dialog
        // already configured.
        applyDialogCancelConfig()
        initView()
        initData()
    }

    override fun onStart() {
        super.onStart()
        // super.onStart shows the dialog, so the sheet container can only be found after it
        // returns.
        setupBottomSheet()
    }

    override fun onDestroy() {
        // The loading dialog is dismissed before the reference is dropped, so it is not left
        // showing with no owner.
        dismissLoadingDialog()
        loadingDialog = null
        super.onDestroy()
    }

    //</editor-fold>

    //<editor-fold desc="子类可覆盖的配置属性">
    open fun isDefaultStyle(): Boolean = true //是否使用默认样式
    open fun isDialogCancelable(): Boolean = true // 默认返回键可取消
    open fun isCanceledOnTouchOutside(): Boolean = true // 默认点击外部可取消
    open fun isHideable(): Boolean = true // 默认可滑动关闭
    /**
     * Any value of zero or less means "leave unchanged", because every check is "> 0".
     */
    open fun getPeekHeight(): Int = -1 // 默认峰值高度 -1：不设置
    open fun getMaxHeight(): Int = -1 // 默认最大高度 -1：无限制
    open fun getNavigationBarColor(): Int? = null //导航栏颜色，默认返回null时使用白色
    //</editor-fold>

    //<editor-fold desc="辅助方法">
    /**
     * 应用基础配置
     */
    fun applyDialogCancelConfig() {
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
        dialog?.setCancelable(isDialogCancelable())
    }

    /**
     * 设置底部弹出视图
     */
    fun setupBottomSheet() {
        // Returns silently when the dialog is not a BottomSheetDialog or the material sheet
        // container is missing.
        val bottomSheetDialog = dialog as? BottomSheetDialog ?: return
        val bottomSheet = bottomSheetDialog.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        ) ?: return

        // 先设置高度
        if (getPeekHeight() > 0) {
            // The peek height also becomes the sheet's layout height. For example, 600 px makes
            // both the sheet and the peek 600 px, so the collapsed state shows the whole sheet.
            bottomSheet.layoutParams.height = getPeekHeight()
        }

        // 在布局就绪后配置行为属性
        bottomSheet.post {
            // Posting defers the behavior setup until after onStart returns and the height set
            // above has gone through layout.
            applyBottomSheetBehavior(bottomSheet, bottomSheetDialog, this)
        }
    }

    /**
     * applyBottomSheetBehavior takes the fragment as an explicit target and reads the peek height,
     * max height and hideable flag through it.
     */
    companion object {

        /**
         * 应用BottomSheetBehavior的配置
         */
        private fun applyBottomSheetBehavior(
            it: View,
            bottomSheetDialog: BottomSheetDialog,
            target: BaseBottomSheetDialogFragment<*>
        ) {
            // 设置背景色为透明
            it.setBackgroundColor(Color.TRANSPARENT)

            // The peek and max height are applied only when positive. isHideable is always
            // overwritten, so returning false from isHideable stops swipe-to-hide.
            val behavior = bottomSheetDialog.behavior

            // 配置峰值高度
            if (target.getPeekHeight() > 0) {
                behavior.peekHeight = target.getPeekHeight()
            }

            // 配置最大高度
            if (target.getMaxHeight() > 0) {
                behavior.maxHeight = target.getMaxHeight()
            }

            // 配置是否可滑动关闭
            behavior.isHideable = target.isHideable()

            // 保持其他原有配置不变
            behavior.isDraggable = behavior.isDraggable
        }
    }

    fun isNavigationBarColorNeeded(): Boolean {
        val topActivity = ActivityUtils.getTopActivity()
        // Checks whichever activity ActivityUtils reports on top, which may differ from this
        // fragment's host activity.
        return topActivity is BaseActivity<*> && !topActivity.isNavBarVisible()
    }
    //</editor-fold>

    //<editor-fold desc="弹窗管理">

    /**
     * 显示加载弹窗
     */
    fun showLoadingDialog() {
        if (loadingDialog == null) {
            // Created once and reused by later calls.
            loadingDialog = LoadingDialog.create(requireContext())
        }
        // A second show while it is visible, or a show after detach, does nothing.
        if (!isLoadingDialogShowing() && !isDetached) {
            loadingDialog?.showDialog()
        }
    }

    /**
     * 关闭加载弹窗
     */
    fun dismissLoadingDialog() {
        loadingDialog?.let {
            if (isLoadingDialogShowing()) {
                it.dismissSafely()
            }
        }
    }

    fun isDialogShowing(): Boolean {
        return dialog?.isShowing == true
    }

    /**
     * Any exception is swallowed by runCatching. The dialog is not dismissed while the host is
     * finishing or destroyed. When activity is null, it is dismissed directly.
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

    fun safeShow(fragmentManager: FragmentManager, tag: String? = null) {
        if (fragmentManager.isStateSaved) {
            return // 避免在状态保存后显示对话框
        }

        // Without a tag, every instance of the same class shares one tag, so a second instance is
        // not shown while the first is still in the manager.
        val dialogTag = tag ?: this::class.java.simpleName
        if (fragmentManager.findFragmentByTag(dialogTag) != null) {
            return // 避免重复显示
        }

        try {
            show(fragmentManager, dialogTag)
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    fun isLoadingDialogShowing() = loadingDialog?.isShowing == true

    //</editor-fold>
}
