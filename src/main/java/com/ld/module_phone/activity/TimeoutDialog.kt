/*
 * Shows a centered dialog with a five-second countdown; when the countdown runs out, or when the
 * confirm view is tapped, it invokes the onFinish callback passed to show and then calls h.
 * initDialogViews starts the inner timer, and the timer rewrites the reconnect text once per tick.
 * Tapping that text calls h without running the callback. onDismiss cancels the timer and clears
 * onFinish.
 */
package com.ld.module_phone.activity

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

    private val countDownTimer = ReconnectTimer()

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogPhoneTimeoutBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    private fun onConfirmClick(view: View) {
        onFinish?.invoke()
        h()
    }

    private fun onCancelClick(view: View) {
        h()
    }

    override fun initDialogViews(rootView: View?) {
        countDownTimer.start()
        mBinding?.confirmView?.setOnClickListener { onConfirmClick(it) }
        mBinding?.reconnectText?.setOnClickListener { onCancelClick(it) }
    }

    /**
     * Runs for 5000 ms in total and calls onTick about every 1000 ms.
     */
    inner class ReconnectTimer : CountDownTimer(5 * 1000L, 1000L) {
        override fun onTick(l: Long) {
            try {
                // The remaining time l is in milliseconds and rounds down before the 1 is added.
                // For example, 4998 ms gives 4 + 1 = 5, so the label shows (5) on the first tick
                // instead of (4).
                mBinding?.reconnectText?.text =
                    context?.getString(R.string.phone_timeout_reconnect) + "(" + (l / 1000 + 1) + ")"
            } catch (e: Throwable) {
                // failures while updating the countdown text are ignored
            }
        }

        override fun onFinish() {
            // The outer class is named explicitly because this timer's own onFinish method hides
            // the dialog's property of the same name.
            this@TimeoutDialog.onFinish?.invoke()
            h()
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager, onFinish: () -> Unit) {
            val fragment = TimeoutDialog()
            fragment.onFinish = onFinish
            fragment.m(fragmentManager)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancelling here stops any onTick or onFinish still pending from touching the view or the
        // callback once the dialog has been dismissed.
        countDownTimer.cancel()
        onFinish = null
    }
}
