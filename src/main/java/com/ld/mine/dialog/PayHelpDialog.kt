/*
 * Shows a help dialog with a cancel button that only closes it and a contact button that runs a
 * caller-supplied callback and then closes it. The callback sits in a companion field set by show,
 * so all instances share it and the most recent show call decides what contact does.
 */
package com.ld.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.mine.databinding.DialogPayHelpBinding

class PayHelpDialog : BaseDialogFragment() {
    private var binding: DialogPayHelpBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPayHelpBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initView(view: View?) {
        binding?.tvCancel?.setOnClickListener {
            dismissDialog()
        }
        binding?.tvContact?.setOnClickListener {
            onContactUs?.invoke()
            dismissDialog()
        }
    }

    companion object {
        private var onContactUs: (() -> Unit)? = null
        fun show(fm: FragmentManager, contactUs: () -> Unit): PayHelpDialog {
            val dialog = PayHelpDialog()
            val bundle = Bundle()
            // Stored before the dialog is shown so the contact listener in initView can read it;
            // the bundle carries no data.
            onContactUs = contactUs
            dialog.arguments = bundle
            dialog.show(fm)
            return dialog
        }
    }
}
