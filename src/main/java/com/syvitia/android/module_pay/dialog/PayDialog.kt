/*
 * Shows a bottom-anchored, full-width purchase sheet: show packs the item name, title, banner and
 * prices in cents into arguments and keeps the pay callback on the instance. onViewCreated fills
 * the texts from those arguments plus a balance read through ServiceLocator, then wires close and
 * pay. Pay runs the callback before dismissing; close only dismisses.
 */
package com.syvitia.android.module_pay.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.syvitia.android.module_pay.databinding.DialogPayBinding
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import service.PriceConfig
import service.ServiceLocator

class PayDialog : BaseDialogFragment() {
    var mBinding: DialogPayBinding? = null
    var onPay: (() -> Unit)? = null

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            name: String,
            title: String,
            banner: Int,
            unitPrice: Int,
            discount: Int,
            actualPay: Int,
            onPay: () -> Unit
        ) {
            PayDialog().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("name", name)
                    putInt("banner", banner)
                    putInt("unitPrice", unitPrice)
                    putInt("discount", discount)
                    putInt("actualPay", actualPay)
                }
            }.also {
                // Kept only on this instance, not in arguments. After recreation it is gone, so
                // the dialog closes at once (see onViewCreated).
                it.onPay = onPay
            }.showDialog(fragmentManager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogPayBinding.inflateWithParent(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(v: View?) {
        // Recreated without its callback, pay would make no payment, so the dialog closes.
        if (onPay == null) return dismissAllowingStateLoss()
        mBinding?.closeImage?.setOnClickListener {
            onCancelClicked(it)
        }

        mBinding?.titleText?.text = arguments?.getString("title")
        // Without arguments the rest of the setup is skipped
        mBinding?.bannerImage?.setImageResource(arguments?.getInt("banner") ?: return)
        // Amounts are cents shown as Float text: 1999 becomes "US$19.99", while 500 becomes
        // "US$5.0" because the Float string keeps one decimal.
        mBinding?.unitPriceText?.text = "US$" + (arguments?.getInt("unitPrice") ?: 0).toFloat() / 100f
        mBinding?.discountText?.text = "-US$" + (arguments?.getInt("discount") ?: 0).toFloat() / 100f
        mBinding?.actualPayText?.text = "US$" + (arguments?.getInt("actualPay") ?: 0).toFloat() / 100f
        // totalText repeats the unit price, while totalPriceText below shows actualPay with no
        // currency prefix, e.g. 1500 gives "15.0".
        mBinding?.totalText?.text = "US$" + (arguments?.getInt("unitPrice") ?: 0).toFloat() / 100f
        mBinding?.totalPriceText?.text = ((arguments?.getInt("actualPay") ?: 0).toFloat() / 100f).toString()
        mBinding?.payButton?.setOnClickListener {
            onPayClicked(it)
        }
        // The balance is read once here, in cents like the prices, so it is not refreshed while
        // the dialog stays open.
        val balance = ServiceLocator.get(PriceConfig::class.java).getBalance()
        mBinding?.myBalanceText?.text = "US$" + balance.toFloat() / 100f
        // The item count is fixed at "1" for the pay_total_items format.
        mBinding?.totalItemsText?.text = getString(R.string.pay_total_items,"1")
        mBinding?.nameText?.text = arguments?.getString("name", "")
    }

    private fun onCancelClicked(view: View){
        dismissDialog()
    }

    private fun onPayClicked(view: View) {
        // The callback runs before dismissDialog is called, so the caller acts first and the
        // dialog closes afterwards.
        onPay?.invoke()
        dismissDialog()
    }

    // Full width
    override fun getWidth(): Int {
        return -1
    }

    /**
     * Places the dialog at the bottom edge of the screen.
     */
    override fun gravity(): Int {
        return Gravity.BOTTOM
    }
}
