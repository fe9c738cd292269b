/*
 * Shows a two-tab purchase screen in which a TabLayout and a ViewPager2 display two fragments,
 * with tab titles taken from string resources. initView builds the pager first and then wires a
 * debounced back button. Each page selection passes through showTipDialogForPosition, which reads
 * and clears persisted flags in AppSettings. As a result, the buy tip appears once overall, and
 * the points tip appears once on page 1, only after the buy tip has been shown and a non-empty
 * configured message exists.
 */
package com.ld.game

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ClickUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.disableEdgeEffect
import com.ld.common.ext.showCommonTips
import com.ld.common.manager.config.ConfigManager
import com.ld.common.ui.adapter.CommonFragmentStateAdapter
import com.ld.common.ui.dialog.BuyPhoneOrGameTipDialog
import com.ld.common.ui.view.TabTitleView
import com.ld.common.utils.ContentKeyProvider
import com.ld.common.utils.ResourceUtils
import com.ld.game.databinding.ActivityCloudGameTimeBuyBinding
import com.ld.game.fragment.CloudGameLbBuyFragment
import com.ld.game.fragment.CloudGamePointsBuyFragment
import com.ld.game.viewmodel.CloudGameBuyViewModel
import constants.CacheKeys
import config.UrlConfig
import kotlinx.coroutines.launch
import service.CloudGameService
import service.ServiceLocator
import settings.AppSettings

class CloudGameBuyActivity :
    ViewBindingActivity<CloudGameBuyViewModel, ActivityCloudGameTimeBuyBinding>(
        ActivityCloudGameTimeBuyBinding::inflate
    ) {

    override fun initView(savedInstanceState: Bundle?) {
        setupTabsAndPager()

        // Single debouncing stops rapid repeated taps from calling finish more than once.
        ClickUtils.applySingleDebouncing(binding.ivBack, View.OnClickListener {
            finish()
        })

    }

    private fun setupTabsAndPager() {
        val titles = listOf(
            ResourceUtils.getStringRes(R.string.game_time_buy_tab_buy),
            ResourceUtils.getStringRes(R.string.game_time_buy_tab_exchange)
        )

        // The callback is registered before setCurrentItem below, so the programmatic jump to a
        // start page also goes through the tip logic.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                showTipDialogForPosition(position)
            }
        })

        // The order must match titles, and index 1 must be the points page, because
        // showTipDialogForPosition checks for position 1.
        val fragments = listOf(
            CloudGameLbBuyFragment(),
            CloudGamePointsBuyFragment()
        )
        val adapter = CommonFragmentStateAdapter(fragments, this)
        binding.viewPager.adapter = adapter

        // Each tab gets a TabTitleView holding the title at the same index as its page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.customView = TabTitleView(this).apply {
                text = titles[position]
            }
        }.attach()
        // A missing extra or null intent gives 0. For example, 1 opens the second tab, while
        // values of 2 or more fail the size check and leave the pager on its default page.
        val position = intent?.getIntExtra("position", 0) ?: 0
        if(position < fragments.size){
            binding.viewPager.setCurrentItem(position, false)
        }
        binding.viewPager.disableEdgeEffect()
    }

    /**
     * 首次进入时展示购买提示对话框；切到积分页时展示一次积分说明（需有配置内容）。
     */
    private fun showTipDialogForPosition(position: Int) {

        // The flag defaults to true, so the first selection of any page shows this dialog and
        // clears the flag. Because of the else-if, the points tip can only appear on a later
        // selection of position 1.
        if (AppSettings.getInstance().getBoolean(CacheKeys.KEY_SHOW_BUY_TIP, true)) {
            AppSettings.getInstance().putBoolean(CacheKeys.KEY_SHOW_BUY_TIP, false)
            val min = ServiceLocator.getService(CloudGameService::class.java).cloudGameRemainTime / 60

            BuyPhoneOrGameTipDialog.show(false, min.toString(), supportFragmentManager) {
                viewModel.trackGotItClick()
            }
            // The view is tracked right after the dialog is shown, while the got-it click is
            // tracked only through the dialog's callback.
            viewModel.trackMethodsPopupView()
        } else if (position == 1) {
            val isShowTip = AppSettings.getInstance().getBoolean(CacheKeys.KEY_SHOW_POINT_TIP, true)
            if (isShowTip) {
                lifecycleScope.launch {
                    var showMessage = ""
                    // The config is read as a map keyed by ContentKeyProvider.getKey(). A null
                    // config or a missing key leaves the message empty.
                    val config = ConfigManager.getConfig(
                        "ldplayer.app.point.game.tips.notice",
                        Map::class.java
                    )
                    // Any failure during the lookup or toString is printed and leaves showMessage
                    // empty.
                    runCatching {
                        showMessage =
                            config?.get(ContentKeyProvider.getKey())?.toString() ?: ""
                    }.exceptionOrNull()?.printStackTrace()
                    // Returning here keeps KEY_SHOW_POINT_TIP true, so the tip is tried again the
                    // next time page 1 is selected.
                    if (showMessage.isEmpty()) {
                        return@launch
                    }
                    AppSettings.getInstance().putBoolean(CacheKeys.KEY_SHOW_POINT_TIP, false)
                    // The left button opens the points web page with its title bar hidden.
                    this@CloudGameBuyActivity.showCommonTips(
                        ResourceUtils.getStringRes(R.string.game_config_tip),
                        showMessage,
                        ResourceUtils.getStringRes(R.string.dialog_iknow),
                        leftText = ResourceUtils.getStringRes(R.string.game_get_point),
                        leftCallback = {
                            ActivityARouterHelper.launchWebV2(
                                url = UrlConfig.pointsUrl(),
                                showTitleBar = false
                            )
                        },
                    )
                }
            }
        }

    }


}
