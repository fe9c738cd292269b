/*
 * Hosts a tabbed pager of purchase fragments and shows one-time tips as pages are selected. The
 * view model builds the fragments from an optional PhoneDevice extra and the isToolRoute flag, and
 * it supplies the tab titles. Each page selection runs showTipDialogForPosition, which reads and
 * clears AppSettings flags so that each tip is shown at most once. The points tip text comes from
 * remote config and is fetched in lifecycleScope.
 */
package com.ld.phone.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.PhoneDevice
import com.ld.common.ext.getSerializableExtraCompat
import com.ld.common.ext.postDisableEdgeEffect
import com.ld.common.ext.showCommonTips
import com.ld.common.manager.config.ConfigManager
import com.ld.common.ui.adapter.CommonFragmentStateAdapter
import com.ld.common.ui.dialog.BuyPhoneOrGameTipDialog
import com.ld.common.ui.view.TabTitleView
import com.ld.common.utils.ContentKeyProvider
import com.ld.common.utils.ResourceUtils
import com.ld.common.utils.SystemBarUtil
import com.ld.phone.databinding.ActivityBuyPhoneBinding
import com.ld.phone.viewmodel.BuyPhoneViewModel
import constants.CacheKeys
import config.UrlConfig
import kotlinx.coroutines.launch
import settings.AppSettings

class BuyPhoneActivity :
    ViewBindingActivity<BuyPhoneViewModel, ActivityBuyPhoneBinding>(ActivityBuyPhoneBinding::inflate) {

    /**
     * Returns true; initView makes up for this by giving the title bar a top margin equal to the
     * status bar height.
     */
    override fun isTopInsetSkipped() = true

    override fun initView(savedInstanceState: Bundle?) {
        // Push the title bar below the status bar
        binding.layoutTitle.layoutParams = (binding.layoutTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(0, SystemBarUtil.getStatusBarHeight(this@BuyPhoneActivity), 0, 0)
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        initViewPager()
    }

    private fun initViewPager() {
        // This may be null. A null device changes the tab titles, because getTabTitles gets
        // phoneDevice != null.
        val phoneDevice = getSerializableExtraCompat(intent, "data", PhoneDevice::class.java)
        val isToolRoute = intent.getBooleanExtra("isToolRoute", false)
        
        val fragments = viewModel.createFragments(phoneDevice, isToolRoute)

        // The callback is registered before the adapter and setCurrentItem, so a jump made below
        // also goes through showTipDialogForPosition.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                showTipDialogForPosition(position)
            }
        })

        val adapter = CommonFragmentStateAdapter(fragments, this)
        binding.viewPager.adapter = adapter

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, i ->
            tab.customView = TabTitleView(this).apply {
                // The title list is fetched again for every tab and indexed by tab position, so it
                // needs at least as many entries as fragments.
                text = viewModel.getTabTitles(binding.tabLayout.context, phoneDevice != null)[i]
            }
        }.attach()

        val position = intent?.getIntExtra("position", 0) ?: 0
        // An out-of-range start page is ignored. For example, position 3 with 2 fragments leaves
        // the pager on page 0.
        if (position < fragments.size) {
            binding.viewPager.setCurrentItem(position, false)
        }
        binding.viewPager.postDisableEdgeEffect()
    }

    private fun showTipDialogForPosition(position: Int) {
        // The purchase tip dialog is shown only once
        if (AppSettings.getInstance().getBoolean(CacheKeys.SHOW_BUY_PHONE_TIP, true)) {
            AppSettings.getInstance().putBoolean(CacheKeys.SHOW_BUY_PHONE_TIP, false)

            BuyPhoneOrGameTipDialog.show(
                true,
                null,
                supportFragmentManager
            ) {
                viewModel.trackGotItClick()
            }
            viewModel.trackViewDialog()
            return
        }

        // The points tip belongs only to page index 1.
        if (position == 1 && AppSettings.getInstance().getBoolean(CacheKeys.SHOW_POINT_TIP, true)) {
            lifecycleScope.launch {
                val config = ConfigManager.getConfig(
                    "ldplayer.app.point.phone.tips.notice",
                    Map::class.java
                )
                var tips = ""
                try {
                    // The map entry is chosen by ContentKeyProvider's key. A missing config or a
                    // missing entry gives an empty string, and any error while reading it is
                    // logged and also leaves the text empty.
                    tips = config?.get(ContentKeyProvider.instance.key())?.toString() ?: ""
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // With no text the flag stays set, so the tip is tried again the next time page 1
                // is selected.
                if (tips.isEmpty()) return@launch

                AppSettings.getInstance().putBoolean(CacheKeys.SHOW_POINT_TIP, false)

                showCommonTips(
                    message = tips,
                    title = ResourceUtils.getStringRes(R.string.game_config_tip),
                    leftText = ResourceUtils.getStringRes(R.string.dialog_iknow),
                    rightText = ResourceUtils.getStringRes(R.string.game_get_point),
                    rightCallback = {
                        ActivityARouterHelper.launchWebV2(url = UrlConfig.pointsUrl(), showTitleBar = false)
                    })
            }
        }
    }
}
