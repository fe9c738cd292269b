/*
 * Shows a two-button confirmation for a coin exchange: show packs the coin amounts and type into
 * arguments and keeps the confirm callback on the instance. onViewCreated then wires the buttons
 * and fills the message from those arguments. Confirm runs the callback and then closes; cancel
 * only closes.
 */
package com.syvitia.android.module_pay.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.syvitia.android.module_pay.databinding.DialogExchangeHintBinding
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment

class ExchangeHintDialog : BaseDialogFragment() {
    var mBinding: DialogExchangeHintBinding? = null
    private var onConfirm: (() -> Unit)? = null

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            coin: String,
            fCoin: String,
            type: Int,
            onConfirm: () -> Unit
        ) {
            ExchangeHintDialog().apply {
                arguments = Bundle().apply {
                    putString("coin", coin)
                    putInt("type", type)
                    putString("fCoin", fCoin)
                }
            }.also {
                // The callback lives only on this instance, not in arguments, so a dialog the
                // system recreates has none and confirm then only closes it.
                it.onConfirm = onConfirm
            }.showDialog(fragmentManager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogExchangeHintBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(v: View?) {
        mBinding?.cancelButton?.setOnClickListener {
            onCancelClicked(it)
        }
        mBinding?.confirmButton?.setOnClickListener {
            onConfirmClicked(it)
        }

        val coin = arguments?.getString("coin")
        val fCoin = arguments?.getString("fCoin")
        val type = arguments?.getInt("type")

        // type is null with no arguments and 0 when the key is absent; only 2 picks the VIP text,
        // e.g. type 1 uses exchange_cost. coin fills the first placeholder and fCoin the second.
        mBinding?.contentText?.text = type.let {
            if (it == 2){
                getString(R.string.exchange_cost_vip).format(coin, fCoin)
            } else {
                getString(R.string.exchange_cost).format(coin, fCoin)
            }
        }
    }

    private fun onCancelClicked(view: View){
        dismissDialog()
    }

    private fun onConfirmClicked(view: View){
        onConfirm?.invoke()
        dismissDialog()
    }
}
