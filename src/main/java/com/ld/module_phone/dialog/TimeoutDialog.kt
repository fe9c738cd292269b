/*
 * Shows a centered timeout notice with a five-second countdown that ends by running the onFinish
 * callback and closing. bindViews starts the timer, which relabels the reconnect text each second.
 * The finish button runs the callback at once, while tapping the reconnect text only closes the
 * dialog. onDismiss cancels the timer and drops the callback, so neither fires after the dialog is
 * gone.
 */
package com.ld.module_phone.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.phone.databinding.DialogPhoneTimeoutBinding

class TimeoutDialog : BaseDialogFragment() {

    var mBinding: DialogPhoneTimeoutBinding? = null
    var onFinish: (() -> Unit)? = null

    companion object {
        fun show(fragmentManager: FragmentManager, onFinish: () -> Unit) {
            val dialog = TimeoutDialog()
            dialog.onFinish = onFinish
            dialog.show(fragmentManager)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DialogPhoneTimeoutBinding.inflate(inflater,container,false)
        return mBinding?.root
    }

    /**
     * Calls onFinish before dismissing, since onDismiss sets it to null.
     */
    private fun onConfirmClick(v: View){
        onFinish?.invoke()
        dismissDialog()
    }

    private fun onCloseClick(v: View) {
        dismissDialog()
    }

    override fun bindViews(v: View?) {
        countDownTimer.start()
        mBinding?.btnFinish?.setOnClickListener {
            onConfirmClick(it)
        }
        mBinding?.tvReconnect?.setOnClickListener {
            onCloseClick(it)
        }
    }

    override fun gravity(): Int = Gravity.CENTER

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        countDownTimer.cancel()
        onFinish = null
    }

    // Counts down five seconds, then runs onFinish and closes the dialog.
    private val countDownTimer = object : CountDownTimer(1000 * 5.toLong(), 1000) {

        // Here onFinish is the dialog's callback property, not this timer method.
        override fun onFinish() {
            onFinish?.invoke()
            dismissDialog()
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            try {
                // Shows the seconds left, rounded up: with 3400 ms left, 3400/1000+1 gives 4.
                mBinding?.tvReconnect?.text = "${context?.getString(R.string.phone_timeout_reconnect)}(${millisUntilFinished / 1000 + 1})"
            } catch (e: Throwable) {
            }
        }
    }
}
