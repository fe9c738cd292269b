/*
 * Shows the user's usable coin balance, with links for buying coins and for help. initData asks
 * MineViewModel to load the coins, and initViewObservable writes each MyCoins emission into
 * coinText, so the text updates whenever the view model publishes again. An event-bus subscription
 * also reloads the balance, and its disposable is handed to addDisposable. The buttons open the
 * service link as a web page, show PayDialog, close the screen, or show PayHelpDialog, whose
 * callback opens the same link.
 */
package com.ld.mine.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvitia.android.module_pay.PayDialog
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.event.EventBuilder
import com.ld.mine.api.MyCoins
import com.ld.mine.databinding.ActivityAssetsBinding
import com.ld.mine.dialog.PayHelpDialog
import com.ld.mine.viewmodel.MineViewModel
import service.ServiceLinks
import service.ServiceProvider

@Route(
    path = "/module_mine/assets"
)
class AssetsActivity :
    ViewBindingActivity<MineViewModel, ActivityAssetsBinding>(
        ActivityAssetsBinding::inflate
    ) {

    override fun initViewObservable() {

        viewModel.myCoins.observe(this) { coins: MyCoins ->
            binding.coinText.text = coins.usableCoin.toString()
        }

        // 收到事件 59 时重新加载金币
        addDisposable(
            EventBuilder
                .observe(59)
                .onNext {
                    viewModel.loadMyCoins()
                }
                .subscribe()
        )

    }

    override fun initData() {

        viewModel.loadMyCoins()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.discordLayout.setOnClickListener {
            val url = ServiceProvider.getService(ServiceLinks::class.java).getServiceLink()
            ActivityARouterHelper.launchWeb(
                "Discord",
                url,
                null
            )
        }
        binding.buyLayout.setOnClickListener {
            PayDialog.show(supportFragmentManager)
        }
        //返回
        binding.backButton.setOnClickListener {
            finish()
        }

        //辅助按钮点击
        binding.helpIcon.setOnClickListener {

            // The link is read when the help icon is tapped, before the dialog appears, so the
            // dialog's callback opens the value read at that moment.
            val serviceLink = ServiceProvider.getService(ServiceLinks::class.java).getServiceLink()
            PayHelpDialog.show(
                supportFragmentManager
            ) {
                ActivityARouterHelper.launchWeb(
                    "Discord",
                    serviceLink,
                    null
                )
            }
        }


    }
}
