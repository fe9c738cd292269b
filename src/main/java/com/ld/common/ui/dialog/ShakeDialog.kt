/*
 * Asks the user to confirm an action: confirm runs a callback from the caller, and cancel simply
 * dismisses. The dialog is centered and is not cancelled by outside touches. The callback sits in
 * a companion field that show() sets and onDismiss clears.
 */
package com.ld.common.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.databinding.DialogShakeBinding

class ShakeDialog : BaseDialogFragment() {

    var binding: DialogShakeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogShakeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initView(view: View?) {
        binding?.tvCancel?.setOnClickListener {
            dismissDialog()
        }
        binding?.tvConfirm?.setOnClickListener {
            // The callback runs before dismissal, while the dialog is still showing.
            positiveCallback?.invoke()
            dismissDialog()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        positiveCallback = null
    }

    override fun gravity() = Gravity.CENTER
    override fun isTouchOutsideCancelable() = false

    companion object ShakeDialogFactory {
        /**
         * One slot shared by all instances: a later show() replaces it, and dismissing any
         * instance clears it.
         */
        private var positiveCallback: (() -> Unit)? = null

        fun show(
            fm: FragmentManager,
            onPositive: (() -> Unit)
        ) = ShakeDialog().apply {
            positiveCallback = onPositive
            showDialog(fm)
        }
    }
}
