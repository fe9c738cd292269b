/*
 * Lets the user pick a device group, with one pager page per group. initData asks the view model
 * to load prices. Each priceListLiveData emission rebuilds the pager fragments and a
 * MagicIndicator navigator whose titles come from the price entries. Title clicks move the pager,
 * and onPageListener passes pager movement back to the indicator.
 */
package com.ld.phone.activity

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.bean.MyPhonePriceInfo
import com.ld.common.ui.adapter.CommonFragmentStateAdapter
import com.ld.phone.databinding.ActivityDeviceSelectBinding
import com.ld.phone.view.BuyPhoneDeviceTypePagerTitleView
import com.ld.phone.viewmodel.DeviceSelectViewModel
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class DeviceSelectActivity :
    ViewBindingActivity<DeviceSelectViewModel, ActivityDeviceSelectBinding>(
        ActivityDeviceSelectBinding::inflate
    ) {

    /**
     * Replaced with a new instance on every price list emission.
     */
    var navigator: CommonNavigator? = null

    override fun initListener() {
        super.initListener()
        // Each emission rebuilds the fragments, the pager adapter and the navigator, and registers
        // onPageListener again in place of the earlier registration.
        viewModel.priceListLiveData.observe(this) {
            val fragments = viewModel.createFragments(it)
            binding.viewPager.adapter = CommonFragmentStateAdapter(fragments, this)

            navigator = CommonNavigator(this)
            navigator?.apply {
                // Both the fragments and the price list are passed in; the title count follows the
                // fragments.
                adapter = DeviceSelectNavigatorAdapter(fragments, it, this@DeviceSelectActivity)
                leftPadding = AutoSizeUtils.dp2px(this@DeviceSelectActivity, 16f)
            }
            binding.magicIndicator.navigator = navigator
            binding.viewPager.unregisterOnPageChangeCallback(onPageListener)
            binding.viewPager.registerOnPageChangeCallback(onPageListener)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        super.initData()
        viewModel.loadPhonePriceDevices()
    }

    class DeviceSelectNavigatorAdapter(
        private val fragments: java.util.ArrayList<Fragment>,
        private val prices: List<MyPhonePriceInfo>?,
        private val activity: DeviceSelectActivity
    ) : CommonNavigatorAdapter() {

        /**
         * The count comes from fragments, but getTitleView indexes prices with the same index, so
         * prices needs at least this many entries when it is not null.
         */
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            // A null price list gives a tab with null text.
            val titleText = prices?.get(index)?.groupTag
            val titleView = BuyPhoneDeviceTypePagerTitleView(context)
            titleView.text = titleText
            titleView.setOnClickListener {
                // Selecting the page this way also reaches the indicator through onPageListener.
                activity.binding.viewPager.setCurrentItem(index)
            }
            return titleView
        }

        /**
         * No indicator view is supplied; only title views are created.
         */
        override fun getIndicator(context: Context?): IPagerIndicator? {
            return null
        }
    }

    // Forwards pager events to the indicator
    private val onPageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            binding.magicIndicator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        // Selection changes, whether from a swipe or a title click, are passed on so the indicator
        // marks the same title as the pager.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.magicIndicator.onPageSelected(position)
        }
    }
}
