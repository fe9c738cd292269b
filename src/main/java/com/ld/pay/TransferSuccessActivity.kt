/*
 * Shows a completed transfer using intent extras: the order ID, the target user ID and the remark,
 * which is shown as a slash when blank. The time shown is formatted when the screen is built.
 * Buttons close the screen, open a new transfer screen and close this one, or open the wallet
 * history with argument 1, the same call the transfer screen makes.
 */
package com.ld.pay

import android.os.Bundle
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.pay.databinding.ActivityTransferSuccessBinding
import com.ld.pay.viewmodel.TransferViewModel
import java.text.SimpleDateFormat
import java.util.Date

class TransferSuccessActivity : ViewBindingActivity<TransferViewModel, ActivityTransferSuccessBinding>(
    ActivityTransferSuccessBinding::inflate
) {

    override fun initView(savedInstanceState: Bundle?) {
        // Each extra is read through a nullable intent, so a missing key leaves the matching text
        // null.
        val orderId = intent?.getStringExtra("orderId")
        val targetUserId = intent?.getStringExtra("targetUserId")
        val remark = intent?.getStringExtra("note")
        val amount = intent?.getDoubleExtra("amount", 0.0)
        // 设置目标用户ID
        binding.f.text = targetUserId

        // 设置日期
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Shows the moment this screen is created, not a time passed in by the caller.
        binding.r.text = dateFormat.format(Date())

        // 设置订单信息
        binding.h.text = orderId

        // 设置备注
        binding.m.text = if (remark.isNullOrBlank()) "/" else remark

        // 关闭按钮
        binding.l.setOnClickListener { finish() }

        // 继续转账按钮
        binding.k.setOnClickListener {
            // 跳转到转账输入页面
            ActivityARouterHelper.launchTransferAccounts()
            // Closing this screen after the launch keeps a finished result screen off the back
            // stack behind the new transfer.
            finish()
        }

        // 点击后关闭页面
        binding.c.setOnClickListener {
            finish()
        }

        // 查看交易记录
        binding.d.setOnClickListener {
            ActivityARouterHelper.historyWallet(1)
        }
    }
}
