/*
 * Shows a message dialog with a confirm and a secondary button, whose labels and click callbacks
 * are supplied by the companion's show function. show packs the three strings into the fragment
 * arguments and stores the callbacks in the companion. initViews reads both back when it binds the
 * views. Each of the three buttons, close included, runs its callback and then dismisses the
 * dialog.
 */
package com.ld.playgame.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.playgame.R
import com.ld.playgame.databinding.DialogNoCoinBinding

class NoCoinDialog : BaseDialogFragment() {

    var binding: DialogNoCoinBinding?= null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogNoCoinBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun dialogWidth(): Int {
        // The width comes from the yun_dp_295 dimension, converted to whole pixels for the current
        // screen density.
        return requireActivity()?.resources?.getDimensionPixelSize(R.dimen.yun_dp_295) ?: 0
    }

    override fun initViews(view: View?) {

        // These keys match the ones show writes into the bundle; a missing key gives null, which
        // leaves that view's text empty.
        val text = arguments?.getString("text")
        val confirm = arguments?.getString("confirm")
        val subConfirm = arguments?.getString("subConfirm")

        binding?.content?.text = text
        binding?.confirm?.text = confirm
        binding?.subConfirm?.text = subConfirm

        binding?.closeButton?.setOnClickListener {
            closeCallback?.invoke()
            dismissDialog()
        }

        binding?.confirm?.setOnClickListener {
            confirmCallback?.invoke()
            dismissDialog()
        }

        binding?.subConfirm?.setOnClickListener {
            subConfirmCallback?.invoke()
            dismissDialog()
        }
    }

    companion object {

        /**
         * Held in the companion rather than the bundle, so they are shared by all instances, and
         * each call to show overwrites the callbacks of any dialog already open.
         */
        private var confirmCallback: (() -> Unit)? = null
        private var subConfirmCallback: (() -> Unit)? = null
        private var closeCallback: (() -> Unit)? = null

        fun show(
            fm: FragmentManager, text: String,
            confirm: String,
            subConfirm: String,
            btnConfirm: () -> Unit,
            btnSubConfirm: () -> Unit,
            btnOnClose: () -> Unit,
        ) : NoCoinDialog{
            // The arguments and callbacks are all set before showDialog is called, so they are in
            // place when the dialog's views are bound.
            val dialog = NoCoinDialog()
            val bundle = Bundle()
            bundle.putString("text", text)
            bundle.putString("confirm", confirm)
            bundle.putString("subConfirm", subConfirm)
            confirmCallback = btnConfirm
            subConfirmCallback = btnSubConfirm
            closeCallback = btnOnClose
            dialog.arguments = bundle
            dialog.showDialog(fm)
            return dialog
        }
    }

    override fun isCancelableDialog(): Boolean {
        return false
    }
}
