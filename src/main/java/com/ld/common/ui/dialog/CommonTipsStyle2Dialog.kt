/*
 * Shows a modal tip with a message, one confirm button and an optional close icon, and runs the
 * caller's lambda for whichever button is tapped. showTipsDialog puts the texts and the close flag
 * into the fragment arguments, and initView reads them back. The two callbacks live in companion
 * fields shared by all instances, so each new call replaces them. The dialogShowing flag blocks a
 * second dialog until onDismiss clears it.
 */
package com.ld.common.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.databinding.DialogCommonStyle2Binding

class CommonTipsStyle2Dialog : BaseDialogFragment() {

    private var binding: DialogCommonStyle2Binding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCommonStyle2Binding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Outside taps are ignored, so the dialog is closed by the confirm button or the close icon.
     */
    override fun isDismissOnTouchOutside() = false

    override fun initView(view: View?) {
        val text = arguments?.getString("text")
        val btnText = arguments?.getString("btnText")
        binding?.tvContent?.text = text
        binding?.tvConfirm?.text = btnText
        binding?.tvConfirm?.setOnClickListener {
            confirmCallback?.invoke()
            dismissDialog()
        }
        val isShowClose = arguments?.getBoolean("isShowClose")
        // If arguments are null the lookup yields null, which maps to false and hides the icon.
        binding?.ivClose?.isVisible = isShowClose ?: false
        binding?.ivClose?.setOnClickListener {
            cancelCallback?.invoke()
            dismissDialog()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the flag here lets the next showTipsDialog call open a dialog.
        dialogShowing = false
    }

    companion object {
        private var confirmCallback: (() -> Unit)? = null
        private var cancelCallback: (() -> Unit)? = null

        // 防重复弹窗标志
        var dialogShowing = false

        fun showTipsDialog(
            fragmentManager: FragmentManager,
            content: String,
            btnText: String,
            isShowClose: Boolean = true,
            onConfirm: () -> Unit,
            onCancel: (() -> Unit)? = null
        ) {
            // While a dialog is open, a further call returns here and its callbacks are dropped.
            if (dialogShowing) return
            dialogShowing = true
            confirmCallback = onConfirm
            cancelCallback = onCancel
            CommonTipsStyle2Dialog().apply {
                Bundle().also {
                    it.putString("btnText", btnText)
                    it.putString("text", content)
                    it.putBoolean("isShowClose", isShowClose)
                    arguments = it
                }
            }.showDialog(fragmentManager)
        }
    }
}
