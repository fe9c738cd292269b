/*
 * Shows a centered, full-width timeout dialog with a five-second countdown that updates the
 * reconnect label each second. When the count ends, or confirm is tapped, it calls onTimeout and
 * dismisses. Tapping the reconnect label only dismisses. The timer starts in initDialogViews.
 * onDismiss cancels the timer and clears onTimeout, so no callback fires after the dialog closes.
 */
package com.ld.phone.dialog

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

/**
 * 超时弹窗
 */
class TimeoutDialog : BaseDialogFragment() {

    var binding: DialogPhoneTimeoutBinding? = null
    /**
     * Assigned by show() before the dialog is shown; it is cleared on dismiss.
     */
    var onTimeout: (() -> Unit)? = null

    // 5秒倒计时
    private val countDownTimer = object : CountDownTimer(5000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            runCatching {
                // Integer division plus one makes the label count 5 to 1. For example, 4999 ms
                // gives 4 + 1 = 5, and 1200 ms gives 2. runCatching swallows any failure while
                // setting the text.
                binding?.tvReconnect?.text = "${context?.getString(R.string.phone_timeout_reconnect)}(${millisUntilFinished / 1000 + 1})"
            }
        }

        override fun onFinish() {
            // The callback runs before dismiss, because onDismiss nulls onTimeout.
            onTimeout?.invoke()
            safeDismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPhoneTimeoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initDialogViews(rootView: View?) {
        // 启动倒计时
        countDownTimer.start()

        binding?.btnConfirm?.setOnClickListener {
            onTimeout?.invoke()
            safeDismiss()
        }
        // Dismissing here triggers onDismiss, which cancels the timer, so onTimeout never runs on
        // this path.
        binding?.tvReconnect?.setOnClickListener {
            // 只关闭弹窗
            safeDismiss()
        }
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 关闭时取消倒计时
        countDownTimer.cancel()
        onTimeout = null
    }

    companion object {
        /**
         * 显示超时弹窗
         */
        fun show(
            fragmentManager: FragmentManager,
            onFinish: () -> Unit
        ) {
            TimeoutDialog().apply {
                this.onTimeout = onFinish
            }.show(fragmentManager)
        }
    }
}
