/*
 * Shows a full-width bottom dialog that asks the user to confirm swapping an old device for a new
 * one. It displays the images and types of both devices and a price breakdown. The companion show
 * puts the display values into the fragment arguments and keeps the callback on the instance.
 * bindViews reads the values back, turns the amounts from hundredths into dollars and wires the
 * two buttons. Only the confirm button runs the callback, and it does so after dismissing.
 */
package com.ld.module_phone.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.phone.databinding.DialogReplaceDeviceBinding
import service.ServiceFeeProvider
import service.ServiceManager

class ReplaceDeviceDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView; every view access goes through safe calls, so a null binding leaves the
     * labels unset rather than failing.
     */
    var mBinding: DialogReplaceDeviceBinding? = null
    var onConfirm: (() -> Unit)? = null

    companion object {
        /**
         * price and the service fee count hundredths of a dollar, while the two images are
         * resource ids handed to setImageResource.
         */
        fun show(
            fragmentManager: FragmentManager,
            oldDeviceImage: Int,
            newDeviceImage: Int,
            oldDeviceType: String,
            newDeviceType: String,
            price: Int,
            number: Int,
            onConfirm: () -> Unit
        ) {
            val bundle = Bundle()
            val dialog = ReplaceDeviceDialog()
            bundle.putInt("oldDeviceImage", oldDeviceImage)
            bundle.putInt("newDeviceImage", newDeviceImage)
            bundle.putInt("unitPrice", price)
            bundle.putInt("number", number)
            bundle.putString("newDeviceType", newDeviceType)
            bundle.putString("oldDeviceType", oldDeviceType)
            // The callback lives on this instance, not in the arguments, so a dialog rebuilt from
            // its arguments has none and closes at once (see bindViews).
            dialog.onConfirm = onConfirm
            dialog.arguments = bundle
            dialog.show(fragmentManager)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DialogReplaceDeviceBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    /**
     * Dismisses first and then runs the callback; dismissing does not clear onConfirm, so it is
     * still there to call.
     */
    private fun onConfirmClick(v: View) {
        dismissDialog()
        onConfirm?.invoke()
    }

    private fun onCancelClick(v: View) {
        dismissDialog()
    }

    override fun bindViews(v: View?) {
        // Rebuilt without its callback, a confirm would replace nothing, so the dialog closes.
        if (onConfirm == null) return dismissAllowingStateLoss()
        val newDeviceType = arguments?.getString("newDeviceType")
        val oldDeviceType = arguments?.getString("oldDeviceType")
        // A missing key reads as 0 from getInt; the elvis default only covers absent arguments.
        val oldDeviceImage = arguments?.getInt("oldDeviceImage") ?: 0
        val newDeviceImage = arguments?.getInt("newDeviceImage") ?: 0
        val unitPrice = arguments?.getInt("unitPrice") ?: 0
        val number = arguments?.getInt("number") ?: 0
        // Multiplies in Int before dividing by 100f, so 3 items at 1999 give 5997, shown as 59.97;
        // a whole sum such as 500 shows as 5.0.
        val devive = number * unitPrice / 100f
        val totlePrice = "$devive"

        mBinding?.ivOldDevice?.setImageResource(oldDeviceImage)
        mBinding?.ivNewDevice?.setImageResource(newDeviceImage)
        mBinding?.tvTotalPrice?.text = "US\$$totlePrice"
        mBinding?.tvUnitPrice?.text = "US\$${unitPrice / 100f}"

        // The fee comes from the ServiceFeeProvider that ServiceManager supplies and is also in
        // hundredths, so 250 becomes US$2.5.
        val service = ServiceManager.getService(ServiceFeeProvider::class.java).getServiceFee() / 100f
        val serViceStr = "$service"
        mBinding?.tvServiceFee?.text = "US\$$serViceStr"

        mBinding?.tvPayAmount?.text = totlePrice
        mBinding?.tvTotalItems?.text = context?.getString(R.string.pay_total_items, number.toString())
        mBinding?.tvNumber?.text = "$number"
        mBinding?.tvNewDeviceType?.text = newDeviceType
        mBinding?.tvOldDeviceType?.text = oldDeviceType
        mBinding?.btnConfirm?.setOnClickListener { onConfirmClick(it) }
        mBinding?.btnCancel?.setOnClickListener { onCancelClick(it) }
    }

    override fun gravity(): Int = Gravity.BOTTOM
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }
}
