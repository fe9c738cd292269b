/*
 * Bottom-aligned dialog that asks the user to confirm a transfer, showing a target user ID and a
 * count from its arguments. The companion show() packs both values into the arguments Bundle and
 * stores the confirm callback on the instance. initDialogViews starts a five-second countdown that
 * keeps relabeling the confirm button. When the countdown finishes, the button is unlocked and
 * given its click handler, which runs the callback and dismisses. onDestroy cancels the timer so
 * it stops touching the binding after the dialog is gone.
 */
package com.ld.phone.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.phone.databinding.DialogTransferBinding

class TransferConfirmDialog : BaseDialogFragment() {
    var binding: DialogTransferBinding? = null
    private var onConfirm: (() -> Unit)? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogTransferBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        countDown.cancel()
    }

    /**
     * Ticks once per second for 5000 ms; the label shows seconds left rounded up, e.g. 4999 ms
     * gives 4999/1000 + 1 = 5.
     */
    private val countDown = object : CountDownTimer(5000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            binding?.tvConfirm?.text = getString(R.string.common_confirm) + "（" + (millisUntilFinished / 1000 + 1) + "）"
        }

        // The click listener is attached only here, so confirming is impossible until the
        // countdown ends.
        override fun onFinish() {
            binding?.tvConfirm?.helper?.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_btn_black_1))
            binding?.tvConfirm?.isClickable = true
            binding?.tvConfirm?.text = getString(R.string.common_confirm)
            binding?.tvConfirm?.setOnClickListener {
                onConfirm?.invoke()
                safeDismiss()
            }
        }
    }
    
    override fun initDialogViews(view: View?) {
        countDown.start()
        val targetUserId = arguments?.getString("targetUserId")
        // count is Int? because arguments may be null; it reaches the format string through
        // toString().
        val count =  arguments?.getInt("count")
        binding?.tvTargetUserId?.text = targetUserId
        binding?.tvCount?.text = String.format(getString(R.string.phone_device_select_unit), count.toString())
        binding?.btnCancel?.setOnClickListener { safeDismiss() }
    }

    override fun getWindowWidth(): Int {
        // -1 matches the value of MATCH_PARENT in the layout params.
        return -1
    }

    override fun gravity(): Int = Gravity.BOTTOM

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            targetUserId: String?,
            count: Int,
            onConfirm: () -> Unit
        ) {
            val dialog = TransferConfirmDialog()
            val args = Bundle()
            // The callback is kept on the instance rather than in the Bundle, since a lambda is
            // not put in arguments.
            dialog.onConfirm = onConfirm
            args.putString("targetUserId", targetUserId)
            args.putInt("count", count)
            dialog.arguments = args
            dialog.show(fragmentManager)
        }
    }

}
