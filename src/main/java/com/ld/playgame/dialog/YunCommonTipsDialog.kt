/*
 * Shows a tip dialog with a title, content whose text gravity the caller chooses, and two buttons.
 * show packs the texts and gravity into the arguments Bundle and keeps the onPositive callback in
 * a field. onCreateView inflates the binding, and initView copies the Bundle values into the
 * views. Only the positive button runs caller code; both buttons dismiss.
 */
package com.ld.playgame.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.playgame.databinding.DialogYunTipsCommonBinding

/**
 * 云端公版提示弹窗
 */
class YunCommonTipsDialog : BaseDialogFragment() {
    companion object {
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            content: String,
            contentGravity: Int,
            positiveButtonText: String,
            negativeButtonText: String,
            onPositive: () -> Unit,
        ) {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putInt("contentGravity", contentGravity)
            bundle.putString("positiveButtonText", positiveButtonText)
            bundle.putString("negativeButtonText", negativeButtonText)

            val dialog = YunCommonTipsDialog().apply {
                this.onPositive = onPositive
                arguments = bundle
            }
            dialog.showDialog(fragmentManager)
        }
    }

    /**
     * This is kept in a field rather than in the Bundle, so it is set only on the instance that
     * show creates.
     */
    var onPositive: (() -> Unit)? = null

    var mBinding: DialogYunTipsCommonBinding? = null

    override fun initView(view: View?) {
        val title = arguments?.getString("title")
        val content = arguments?.getString("content")
        val positiveButtonText = arguments?.getString("positiveButtonText")
        val negativeButtonText = arguments?.getString("negativeButtonText")
        // A missing key gives 0 from getInt. The -1 default is used only when arguments is null,
        // and whichever value results goes straight into tvContent.gravity.
        val contentGravity = arguments?.getInt("contentGravity") ?: -1
        mBinding?.apply {
            tvTitle.text = title
            tvContent.text = content
            tvNegative.text = negativeButtonText
            tvPositive.text = positiveButtonText
            tvContent.gravity = contentGravity
            tvPositive.setOnClickListener {
                onPositive?.invoke()
                dismissDialog()
            }
            // The negative button only dismisses; no callback exists for it.
            llNegative.setOnClickListener {
                dismissDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initView writes through mBinding?.apply, so it has no effect until this assignment has
        // happened.
        mBinding = DialogYunTipsCommonBinding.inflate(inflater, container, false)
        return mBinding?.root
    }
}
