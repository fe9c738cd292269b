/*
 * Shows a confirmation dialog with a title, content, a positive button and an optional negative
 * area that can carry an icon. The companion show packs the texts and flags into the arguments
 * Bundle. It stores the three callbacks directly in fields of the new instance, so only the Bundle
 * values travel with the fragment's arguments. onCreateView inflates the binding, and initView
 * reads the Bundle back into the views and wires the clicks; each click runs its action and then
 * dismisses. onDismiss then runs the dismiss callback, so that callback follows every button
 * action.
 */
package com.ld.playgame.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.x1_2
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.playgame.databinding.DialogYunCommon2Binding
import me.kang.engine.gone
import me.kang.engine.visible

/**
 * 云端公版弹窗2
 * 1. 调用方法[YunCommonDialog2.show]
 */
class YunCommonDialog2 : BaseDialogFragment() {
    companion object {
        /**
         * 1. 单按钮时[negativeButtonVisible]传false
         * 2. 双按钮要传[negativeButton]
         */
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            content: String,
            positiveButton: String,
            negativeButton: String? =  null,
            negativeButtonVisible: Boolean = true,
            negativeButtonIcon: Int? = null,
            canceledOnTouchOutside: Boolean = true,
            onDismissAction: (() -> Unit)? = null,
            positiveAction: (() -> Unit)? = null,
            negativeAction: (() -> Unit)? = null
        ) {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putString("positiveButton", positiveButton)
            bundle.putString("negativeButton", negativeButton)
            // A null icon is stored as 0, and initView treats 0 as "no icon", so passing 0 and
            // passing nothing behave the same.
            bundle.putInt("negativeButtonIcon", negativeButtonIcon?: 0)
            bundle.putBoolean("negativeButtonVisible", negativeButtonVisible)
            bundle.putBoolean("canceledOnTouchOutside", canceledOnTouchOutside)

            val dialog = YunCommonDialog2().apply {
                this.positiveAction = positiveAction
                this.negativeAction = negativeAction
                this.onDismiss = onDismissAction
                arguments = bundle
            }
            dialog.showDialog(fragmentManager)
        }
    }

    private var onDismiss: (() -> Unit)? = null

    private var positiveAction: (() -> Unit)? = null

    private var negativeAction: (() -> Unit)? = null

    var mBinding: DialogYunCommon2Binding? = null

    /**
     * Every view update goes through mBinding?.apply, so nothing is set if onCreateView has not
     * produced a binding.
     */
    override fun initView(view: View?) {
        val content = arguments?.getString("content")
        val title = arguments?.getString("title")
        // Bundle.getBoolean returns false for a missing key, so the true default applies only when
        // arguments itself is null.
        val negativeButtonVisible = arguments?.getBoolean("negativeButtonVisible") ?: true
        val positiveButton = arguments?.getString("positiveButton")
        val negativeButton = arguments?.getString("negativeButton")
        // getInt yields 0 for a missing key, so this is null only when arguments is null.
        val negativeButtonIcon = arguments?.getInt("negativeButtonIcon")
        mBinding?.apply {
            // 内容
            tvContent.text = content
            // 标题
            tvTitle.text = title
            // 确认按钮
            tvPositive.text = positiveButton
            // 取消按钮
            tvNegative.text = negativeButton
            tvPositive.setOnClickListener {
                positiveAction?.invoke()
                dismissDialog()
            }
            // 左边文案
            llNegative.setOnClickListener {
                negativeAction?.invoke()
                dismissDialog()
            }

            // Hiding llNegative also removes its click target, which leaves the positive button as
            // the only way to close by button.
            llNegative.isVisible = negativeButtonVisible

            // 无取消按钮时确认按钮底部留出间距
            if (!negativeButtonVisible) {
                // The cast assumes tvPositive sits directly in a LinearLayout; any other parent
                // would throw ClassCastException here.
                val layoutParams = tvPositive.layoutParams as LinearLayout.LayoutParams
                layoutParams.bottomMargin = x1_2.b(24f)
                mBinding?.tvPositive?.layoutParams = layoutParams
                tvPositive.layoutParams = layoutParams
            }

            // 取消按钮图标
            if (negativeButtonIcon == null || negativeButtonIcon != 0) {
                mBinding?.ivNegativeButton?.visible()
                mBinding?.ivNegativeButton?.isVisible = if (negativeButtonIcon == null) true else negativeButtonIcon != 0
                mBinding?.ivNegativeButton?.setImageResource(negativeButtonIcon ?: 0)
            } else {
                mBinding?.ivNegativeButton?.gone()
            }
        }
    }

    /**
     * This runs after super for any dismissal, including a button click, outside touch or back
     * press.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    /**
     * This falls back to true when no arguments are attached.
     */
    override fun canceledOnTouchOutside(): Boolean = arguments?.getBoolean("canceledOnTouchOutside") ?: true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is not attached to container, so the dialog framework places the
        // returned root itself.
        mBinding = DialogYunCommon2Binding.inflate(inflater, container, false)
        return mBinding?.root
    }
}
