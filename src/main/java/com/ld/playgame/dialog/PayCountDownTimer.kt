package com.ld.playgame.dialog

import android.os.CountDownTimer
import com.ld.common.R
import com.ld.playgame.databinding.DialogVipExpiredBinding

// Shows the remaining seconds on the pay button and reports a timeout when it runs out.
class PayCountDownTimer(
    private val binding: DialogVipExpiredBinding,
    private val dialog: VipExpiredDialog
) : CountDownTimer(15000, 1000) {
    override fun onFinish() {
        dialog.countDownTimer?.cancel()
        VipExpiredDialog.callback?.onTimeout()
        // After the timeout the label returns to the plain text without seconds.
        binding.action.text = (dialog.getText(R.string.to_pay)).toString()
    }

    override fun onTick(millisUntilFinished: Long) {
        dialog.apply {
            // Integer division truncates, so 9400 ms left shows "(9s)".
            binding.action.text = getText(R.string.to_pay).toString() + "(${millisUntilFinished / 1000}s)"
        }
    }
}
