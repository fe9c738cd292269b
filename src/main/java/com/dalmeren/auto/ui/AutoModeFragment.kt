/*
 * Lets the user choose an auto mode and open two guide pages. initView fills a vertical list with
 * SINGLE, MULTI and ADVANCED, highlights the mode stored in AutoConfigManager, and sends taps to
 * handleModeClick. The two guide items open web pages whose URLs are built from
 * ContentKeyProvider's key. A mode change is accepted only while AutoClickerService is not
 * running. The handlers sit in the companion as extension functions, which lets them call the
 * fragment's getString.
 */
package com.dalmeren.auto.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.dalmeren.auto.AutoConfig
import com.dalmeren.auto.AutoMainViewModel
import com.dalmeren.auto.core.AutoClickerService
import com.dalmeren.auto.core.AutoMode
import com.dalmeren.auto.databinding.AutoFragmentModeBinding
import com.dalmeren.auto.ui.adapter.AutoModeListAdapter
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.logDebug
import com.ld.common.utils.ContentKeyProvider
import auto.config.AutoConfigManager

class AutoModeFragment : ViewBindingFragment<AutoMainViewModel, AutoFragmentModeBinding>(AutoFragmentModeBinding::inflate) {
    override fun initView(savedInstanceState: Bundle?) {
        val modes =
            listOf(
                AutoMode.SINGLE,
                AutoMode.MULTI,
                AutoMode.ADVANCED,
            )

        val layoutManager = LinearLayoutManager(context)
        binding.rvMode.setLayoutManager(layoutManager)
        val adapter = AutoModeListAdapter()
        binding.rvMode.setAdapter(adapter)
        adapter.setItemClickListener { entry, postion -> handleModeClick(adapter, entry, postion) }
        adapter.replaceItems(modes)
        // The highlight comes from the saved mode, so reopening the screen shows the last
        // persisted choice.
        adapter.setSelectedMode(AutoConfigManager.config.autoMode)

        binding.itemGuideClicker.setItem(com.dalmeren.auto.R.drawable.auto_ic_item_tutorial, getString(R.string.auto_guide_clicker))
        binding.itemGuideClicker.setOnClickListener({ this.openClickerGuide(it) })

        binding.itemGuideAccessibility.setItem(com.dalmeren.auto.R.drawable.auto_ic_item_accessibility, getString(R.string.auto_guide_accessibility))
        binding.itemGuideAccessibility.setOnClickListener({ this.openAccessibilityGuide(it) })
    }

    companion object {
        private fun handleModeClick(
            adapter: AutoModeListAdapter,
            entry: AutoMode,
            postion: Int,
        ) {
            // While the service runs, tapping a different mode only logs the tip and leaves the
            // selection and config unchanged. Tapping the current mode does nothing.
            if (AutoClickerService.isRunning()) {
                val config = AutoConfigManager.config
                if (entry != config.autoMode) {
                    logDebug(StringUtils.getString(R.string.auto_mode_can_not_change_tips))
                }
            } else {
                // The list highlight and the persisted mode are updated together, so they stay in
                // step.
                adapter.setSelectedMode(entry)
                AutoConfigManager.setAutoMode(entry)
            }
        }

        private fun AutoModeFragment.openClickerGuide(view: View) {
            // The key is fetched at click time, so each tap builds the URL from the current key.
            ActivityARouterHelper.launchWebV2(getString(R.string.auto_guide_clicker),
                AutoConfig.getAutoClickerGuideUrl(ContentKeyProvider.getKey()), true)
        }

        private fun AutoModeFragment.openAccessibilityGuide(view: View) {
            ActivityARouterHelper.launchWebV2(getString(R.string.auto_guide_accessibility),
                AutoConfig.getAccessibilityGuideUrl(ContentKeyProvider.getKey()), true)
        }
    }
}
