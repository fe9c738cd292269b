/*
 * Shows a receipt for a finished transfer, built from intent extras: order ID, recipient, note,
 * the amount in dollars and a timestamp. The buttons close it, reopen the transfer form, or open
 * the wallet history.
 */
package com.syvitia.android.module_pay

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.syvitia.android.module_pay.databinding.ActivityTransferSuccessBinding
import com.syvitia.android.module_pay.viewmodel.TransferViewModel
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper

import java.text.SimpleDateFormat
import java.util.Date

import statusbar.StatusBarHelper

/**
 * 转账成功
 */
@Route(path = "/module_pay/transfer_success")
class TransferSuccessActivity :
    ViewBindingActivity<TransferViewModel, ActivityTransferSuccessBinding>(ActivityTransferSuccessBinding::inflate) {
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.fitStatusBar(this, mBinding.topBar)
        // Missing string extras leave their text views empty. Because of the safe call the amount
        // is a Double?, and a missing amount extra falls back to 0.0, shown as "US$0.0".
        val orderId = intent?.getStringExtra("orderId")
        val targetUserId = intent?.getStringExtra("targetUserId")
        val note = intent?.getStringExtra("note")
        val amount = intent?.getDoubleExtra("amount", 0.00)
        mBinding.transferAmountText.text = "US$" + amount
        mBinding.accountIdText.text = targetUserId
        // A blank or absent note is shown as "/" so the row is never empty.
        mBinding.noteText.text = if (note.isNullOrBlank()) "/" else note
        mBinding.billIdText.text = orderId
        // The time comes from the device clock when this screen is built, not from a value passed
        // by the caller.
        mBinding.transferTimeText.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

        mBinding.finishButton.setOnClickListener { onBackClick() }
        mBinding.continueButton.setOnClickListener { onTransferAgainClick() }
        mBinding.backIcon.setOnClickListener { onDoneClick() }
        mBinding.historyIcon.setOnClickListener { onHistoryClick() }
    }

    private fun onBackClick() {
        finish()
    }

    /**
     * Opens a fresh transfer form and finishes this receipt, so it is not left behind in the back
     * stack.
     */
    private fun onTransferAgainClick() {
        ActivityARouterHelper.launchTransferAccounts()
       finish()
    }

    private fun onDoneClick() {
        finish()
    }

    private fun onHistoryClick() {
        ActivityARouterHelper.historyWallet(1)
    }
}
