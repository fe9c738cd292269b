/*
 * Shows a full-width, bottom-anchored confirmation dialog for replacing one device type with
 * another. It displays both types and their images, the unit price, the quantity, the total and
 * the current coin balance. The companion show method packs the display values into the arguments
 * bundle and sets the callback. initDialogViews reads them back under the same string keys, so the
 * keys in both places must match. Confirm and cancel both dismiss the dialog, and only confirm
 * then runs the callback.
 */
package com.ld.phone.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.utils.AmountFormatUtils
import com.ld.phone.databinding.DialogReplaceDeviceBinding
import service.CoinWallet
import service.ServiceLocator

/**
 * @Description 更换机型
 */
class ReplaceDeviceDialog : BaseDialogFragment() {
    /**
     * Set in onCreateView. Every later use goes through safe calls, so if it is null no view is
     * filled and no button gets a listener.
     */
    var binding: DialogReplaceDeviceBinding? = null
    var onConfirm: (() -> Unit)? = null
    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogReplaceDeviceBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initDialogViews(view: View?) {
        // Re-created without its callback, a confirm would replace nothing, so the dialog closes.
        if (onConfirm == null) return dismissAllowingStateLoss()
        // These keys must match the ones written in show. A missing string key leaves the matching
        // view text or image source null.
        val newDeviceName = arguments?.getString("newDeviceType")
        val oldDeviceName = arguments?.getString("oldDeviceType")
        val oldDeviceIcon = arguments?.getString("oldDeviceImage")
        val newDeviceIcon = arguments?.getString("newDeviceImage")
        // getInt already gives 0 for a missing key. The elvis operator covers arguments being
        // null, so unitPrice and num fall back to 0 and the total shows as zero.
        val unitPrice = arguments?.getInt("unitPrice") ?: 0
        val num = arguments?.getInt("number") ?: 0
        // The total is quantity times unit price. For example, 3 at a unit price of 200 gives 600,
        // and it is formatted once and shown in both the amount and the pay-amount views.
        val amount = num * unitPrice
        val formatAmount = AmountFormatUtils.formatAmount(amount)
        binding?.ivOldDevice?.loadImageWithBuilder(oldDeviceIcon)
        binding?.ivNewDevice?.loadImageWithBuilder(newDeviceIcon)
        binding?.tvAmount?.text = formatAmount
        binding?.tvUnitPrice?.text = AmountFormatUtils.formatAmount(unitPrice)
        // The balance is read once, when the views are set up. It is not refreshed while the
        // dialog stays open.
        val amountDiamond = ServiceLocator.get(CoinWallet::class.java).getLbCoin()
        binding?.tvBalance?.text = AmountFormatUtils.formatAmount(amountDiamond)
        binding?.tvPayAmount?.text = formatAmount
        binding?.tvTotalItems?.text =
            context?.getString(com.ld.common.R.string.common_pay_total_items, num.toString())
        binding?.tvNumber?.text = num.toString()
        binding?.tvNewDeviceType?.text = newDeviceName
        binding?.tvOldDeviceType?.text = oldDeviceName

        binding?.btnConfirm?.setOnClickListener { onConfirmClick(it) }
        binding?.btnCancel?.setOnClickListener { onCancelClick(it) }
    }

    private fun onConfirmClick(view: View) {
        // The dialog is dismissed before the callback runs, so whatever the callback shows next is
        // not stacked under this dialog.
        safeDismiss()
        onConfirm?.invoke()
    }

    private fun onCancelClick(view: View) {
        safeDismiss()
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            oldDeviceImage: String,
            newDeviceImage: String,
            oldDeviceType: String,
            newDeviceType: String,
            unitPrice: Int,
            num: Int,
            onConfirm: () -> Unit,
        ) {
            val bundle = Bundle()
            val dialog = ReplaceDeviceDialog()
            bundle.putString("oldDeviceImage", oldDeviceImage)
            bundle.putString("newDeviceImage", newDeviceImage)
            bundle.putInt("unitPrice", unitPrice)
            bundle.putInt("number", num)
            bundle.putString("newDeviceType", newDeviceType)
            bundle.putString("oldDeviceType", oldDeviceType)
            // The callback lives only in this field, not in the bundle. If the fragment manager
            // re-creates the dialog, the arguments come back but onConfirm is null, so the dialog
            // closes at once (see initDialogViews).
            dialog.onConfirm = onConfirm
            dialog.arguments = bundle
            dialog.show(fragmentManager)
        }
    }
}
