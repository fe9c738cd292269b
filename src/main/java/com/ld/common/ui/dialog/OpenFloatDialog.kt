package com.ld.common.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.databinding.DialogOpenFloatBinding

class OpenFloatDialog : BaseDialogFragment() {

    var binding: DialogOpenFloatBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogOpenFloatBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Outside touches are ignored, so negativeCallback runs only through the close or cancel
     * buttons.
     */
    override fun isTouchOutsideCancelable() = false

    override fun initView(view: View?) {
        binding?.ivClose?.setOnClickListener {
            // Dismissing first is fine here: the callback is taken before the companion is cleared.
            val callback = negativeCallback
            positiveCallback = null
            negativeCallback = null
            dismissDialog()
            callback?.invoke()
        }
        // Cancelling behaves like closing
        binding?.tvCancel?.setOnClickListener {
            binding?.ivClose?.performClick()
        }
        binding?.tvConfirm?.setOnClickListener {
            val callback = positiveCallback
            positiveCallback = null
            negativeCallback = null
            dismissDialog()
            callback?.invoke()
        }
    }


    companion object OpenFloatDialogFactory {
        /**
         * These live in the companion, so all instances share them. Each show() overwrites them
         * for any dialog still open; they are cleared when a button dismisses the dialog.
         */
        private var positiveCallback: (() -> Unit)? = null
        private var negativeCallback: (() -> Unit)? = null

        fun show(
            fm: FragmentManager,
            positive: (() -> Unit),
            negative: (() -> Unit)
        ) {
            OpenFloatDialog().apply {
                positiveCallback = positive
                negativeCallback = negative
                showDialog(fm)
            }
        }
    }
}
