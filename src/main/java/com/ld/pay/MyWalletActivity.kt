/*
 * Shows the user's coin and points balances in a wallet screen and opens records, recharge,
 * transfer, points and balance pages from its buttons. initView wires the click handlers and fills
 * both balances from CoinWallet. initData asks the view model for the transfer config and the
 * balance entrance, whose results come back through viewModel.events, collected in
 * initViewObservable. Balance changes arrive from WalletServiceImpl.eventStates, and onResume
 * re-queries both balances so that stream refreshes the labels. When any button label wraps past
 * one line, the coin or points card switches to a taller background and stacks its buttons
 * vertically.
 */
package com.ld.pay

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import service.CoinWallet
import service.ServiceLocator
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.launchFlowActivity
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ext.show
import com.ld.common.ext.dpToPx
import com.ld.common.utils.formatAmount
import com.ld.pay.databinding.ActivityMyWalletBinding
import com.ld.pay.imp.WalletServiceImpl
import com.ld.pay.viewmodel.PayEvent
import com.ld.pay.viewmodel.PayViewModel
import event.WalletEvent
import config.UrlConfig

class MyWalletActivity : ViewBindingActivity<PayViewModel, ActivityMyWalletBinding>(ActivityMyWalletBinding::inflate) {

    /**
     * Two separate collectors run here: one reacts to view-model results and the other to balance
     * changes published by WalletServiceImpl.
     */
    override fun initViewObservable() {
        launchFlowActivity {
            viewModel.events.collect { event ->
                when (event) {
                    is PayEvent.TransferConfig -> {
                        // Only an explicit true permission shows the transfer button; a null info
                        // or a null or false flag hides it.
                        binding.llCoinTransfer.visibility =
                            if (event.info?.transferPermission == true) View.VISIBLE else View.GONE

                        // 保存互转限额
                        WalletServiceImpl.setTransferLimit(event.info?.transferLimit ?: 0)

                        // The recharge button gets weight 2 only when transfer is visible;
                        // otherwise it keeps the weight from the layout file.
                        if (binding.llCoinTransfer.visibility == View.VISIBLE) {
                            val params = binding.llCoinRecharge.layoutParams as LinearLayout.LayoutParams
                            params.weight = 2f
                            binding.llCoinRecharge.layoutParams = params
                        }
                        // Line counts are only known after layout, so the wrap check waits for a
                        // global layout pass on the record label.
                        binding.tvCoinRecord.viewTreeObserver.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // A hidden transfer label counts as zero lines, so it can never
                                // force the tall layout.
                                val transferCount =
                                    if (binding.llCoinTransfer.visibility == View.VISIBLE) binding.tvCoinTransfer.lineCount else 0
                                val transactionCount = binding.tvCoinRecord.lineCount
                                val goPlayCount = binding.tvCoinRecharge.lineCount

                                // Example: if the record label wraps to 2 lines, then 2 > 1 and
                                // the card gets the second background, a 227dp height and
                                // vertically stacked buttons.
                                if (transferCount > 1 || transactionCount > 1 || goPlayCount > 1) {
                                    binding.ivCoinBg.setImageResource(R.drawable.ic_coin_bg_2)
                                    val params = binding.clCoin.layoutParams as FrameLayout.LayoutParams
                                    params.height = dpToPx(227f).toInt()
                                    binding.clCoin.layoutParams = params
                                    val buttonsParams =
                                        binding.llCoinRecord.layoutParams as LinearLayout.LayoutParams
                                    // With the buttons stacked, the end margin that spaced them in
                                    // a row is cleared.
                                    buttonsParams.marginEnd = 0
                                    binding.llCoinRecord.layoutParams = buttonsParams
                                    binding.llCoinButtons.orientation = LinearLayout.VERTICAL
                                }

                                // Removing the listener makes the check run once, so the layout
                                // changes above don't trigger it again.
                                binding.tvCoinRecord.viewTreeObserver.removeOnGlobalLayoutListener(this)

                                // The buttons are shown only after the row-or-column decision has
                                // been applied.
                                binding.llCoinButtons.show()

                                binding.tvCoinRecord.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        })
                    }
                    is PayEvent.BalanceEntrance -> {
                        // A null info leaves the entrance image as it was.
                        event.info?.let {
                            // A null isShow is treated as hidden.
                            binding.ivBalanceEntrance.visibility = if (it.isShow == true) View.VISIBLE else View.GONE

                            binding.ivBalanceEntrance.loadImageWithBuilder(
                                it.imageUrl,
                                com.ld.common.R.drawable.common_ic_placeholder_land,
                                com.ld.common.R.drawable.common_ic_placeholder_land
                            )
                        }
                    }
                    else -> {}
                }
            }
        }

        launchFlowActivity {
            WalletServiceImpl.eventStates.collect { event ->
                when (event) {
                    is WalletEvent.LbCoinUpdated -> {
                        // Both balances go through formatAmount before display.
                        binding.tvCoinBalance.text = event.amount.formatAmount()
                    }
                    is WalletEvent.PointsUpdated -> {
                        binding.tvPointsBalance.text = event.points.formatAmount()
                    }
                }
            }
        }

    }

    /**
     * Neither call returns data here; results arrive as events handled in initViewObservable.
     */
    override fun initData() {
        viewModel.loadTransferConfig()
        viewModel.loadBalanceEntrance()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 标题
        binding.titleBar.titleText.text = getString(com.ld.common.R.string.my_my_wallet_text)

        // 返回键
        binding.titleBar.backButton.setOnClickListener {
            finish()
        }
        // 积分相关按钮
        binding.llPointRecord.setOnClickListener {
            val url = UrlConfig.getUsePointsUrl()
            ActivityARouterHelper.launchWebV2(url = url, immersionMode = false)
            viewModel.trackClickEvent("points", "use_points")
        }

        binding.llPointEarn.setOnClickListener {
            val url = UrlConfig.getEarnPointsUrl()
            ActivityARouterHelper.launchWebV2(url = url, immersionMode = false)
            viewModel.trackClickEvent("points", "earn_points")
        }

        // 交易记录
        binding.llCoinRecord.setOnClickListener {
            val url = UrlConfig.getCoinRecordsUrl()
            ActivityARouterHelper.launchWebV2(url = url, immersionMode = false)
            viewModel.trackClickEvent("ld_coins", "records")
        }

        // 充值按钮
        binding.llCoinRecharge.setOnClickListener {
            // The callback passed to RechargeActivity.start calls queryLbCoin, whose result
            // reaches tvCoinBalance through the eventStates collector.
            RechargeActivity.start(this) {
                WalletServiceImpl.queryLbCoin()
            }
            viewModel.trackClickEvent("ld_coins", "recharge")
        }

        // 转账按钮
        binding.llCoinTransfer.setOnClickListener {
            ActivityARouterHelper.launchTransferAccounts()
            viewModel.trackClickEvent("ld_coins", "transfer")
        }

        // 余额入口
        binding.ivBalanceEntrance.setOnClickListener {
            ActivityARouterHelper.launchWebV2(url = UrlConfig.getWalletTransferUrl(), immersionMode = false)
            // These tracking calls pass a category and an action name for each tapped button.
            viewModel.trackClickEvent("dalmeren_sync", "wallet_transfer")
        }

        // 积分布局调整（与金币布局逻辑一致）
        binding.clPoint.post {
            val pointsPrizesCount = binding.tvPointRecord.lineCount
            val accumulatePointsCount = binding.tvPointEarn.lineCount

            if (pointsPrizesCount > 1 || accumulatePointsCount > 1) {
                binding.ivPointBg.setImageResource(R.drawable.ic_point_bg_2)
                val params = binding.clPoint.layoutParams as FrameLayout.LayoutParams
                params.height = dpToPx(227f).toInt()
                binding.clPoint.layoutParams = params
                val buttonsParams = binding.llPointRecord.layoutParams as LinearLayout.LayoutParams
                buttonsParams.marginEnd = 0
                binding.llPointRecord.layoutParams = buttonsParams
                binding.llPointButtons.orientation = LinearLayout.VERTICAL
            }
        }

        // 初始显示金币和积分余额
        val coinBalance = ServiceLocator.get(CoinWallet::class.java).getLbCoin()
        binding.tvCoinBalance.text = coinBalance.formatAmount()
        val pointsBalance = ServiceLocator.get(CoinWallet::class.java).getBonusPoints()
        binding.tvPointsBalance.text = pointsBalance.formatAmount()
    }

    /**
     * This runs each time the screen comes back to the foreground, including after the recharge,
     * transfer or web pages close.
     */
    override fun onResume() {
        super.onResume()
        // 每次返回页面时刷新金币数据
        WalletServiceImpl.queryLbCoin()

        // 每次返回页面时刷新积分
        WalletServiceImpl.queryPoints()
    }
}
