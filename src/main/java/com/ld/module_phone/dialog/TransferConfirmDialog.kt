/*
 * Shows a full-width, bottom-anchored transfer confirmation dialog with a target user id and a
 * device count, both read from the fragment arguments. Callers use show, which sets the confirm
 * callback on the instance and puts the two values in a Bundle. initView starts a five-second
 * countdown that relabels the confirm button each second. The button gets its click listener,
 * which runs the callback and dismisses, only when the countdown finishes. Cancel dismisses at any
 * time.
 */
package com.ld.module_phone.dialog

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.phone.databinding.DialogTransferBinding

class TransferConfirmDialog : BaseDialogFragment() {
    var mBinding: DialogTransferBinding? = null
    private var onConfirm: (() -> Unit)? = null

    // The confirm button only becomes usable once the countdown has run out
    private val countDownTimer = object : CountDownTimer(5000, 1000) {
        // Adds one to the whole seconds left so the label counts down to 1 rather than 0; for
        // example, 4200 ms remaining gives 4 + 1 = 5.
        override fun onTick(millisUntilFinished: Long) {
            mBinding?.btnConfirm?.text =
                getString(R.string.common_confirm) + "（${(millisUntilFinished / 1000 + 1)}）"
        }

        // Recolours, enables and relabels the button, and attaches its listener only now, so taps
        // before the countdown ends have no handler set here.
        override fun onFinish() {
            mBinding?.btnConfirm?.helper?.setBackgroundColorNormal(Color.parseColor("#5131E8"))
            mBinding?.btnConfirm?.isClickable = true
            mBinding?.btnConfirm?.text = getString(R.string.common_confirm)
            mBinding?.btnConfirm?.setOnClickListener {
                onConfirm?.invoke()
                dismissDialog()
            }
        }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            targetUserId: String?,
            count: Int,
            onConfirm: () -> Unit
        ) {
            val dialog = TransferConfirmDialog()
            val bundle = Bundle()
            dialog.onConfirm = onConfirm
            bundle.putString("targetUserId", targetUserId)
            bundle.putInt("count", count)
            dialog.arguments = bundle
            dialog.showDialog(fragmentManager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogTransferBinding.inflate(inflater, container, false)

        return mBinding?.root
    }

    override fun initView(view: View?) {
        countDownTimer.start()
        val targetUserId = arguments?.getString("targetUserId")
        val count = arguments?.getInt("count")
        mBinding?.tvTargetUserId?.text = targetUserId
        mBinding?.tvCount?.text = String.format(getString(R.string.phone_device_units), count.toString())
        mBinding?.btnCancel?.setOnClickListener {
            dismissDialog()
        }
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Cancelling stops the timer's callbacks from firing after the dialog is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
    }
}
