/*
 * Lets the user pick a device to push files to, across two tabs: own devices and borrowed devices.
 * Each tab is a fragment in a ViewPager2, with titles in a MagicIndicator bar. Pager and bar stay
 * in sync in both directions: the page callback forwards scroll state, offset and selection to the
 * bar, and a title click sets the pager's current item. Both adapters share the fragments and
 * titles lists by position, so the lists must keep the same order and length.
 */
package com.ld.module_phone.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvitia.android.module_pay.view.WalletTabTitleView
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.ui.adapter.CommonFragmentStateAdapter
import com.ld.common.ui.indicator.CommonPagerIndicator
import com.ld.module_phone.fragment.CloudPushFileBorrowDeviceFragment
import com.ld.module_phone.fragment.CloudPushFileMyDeviceFragment
import com.ld.module_phone.viewmodel.PhoneFilesInstallViewModel
import com.ld.phone.databinding.ActivityPhonePushFilesBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import statusbar.StatusBarHelper

@Route(path = "/phone/cloud_install_select")
class PhonePushFilesActivity :
    ViewBindingActivity<PhoneFilesInstallViewModel, ActivityPhonePushFilesBinding>(
        ActivityPhonePushFilesBinding::inflate
    ) {
    /**
     * Nullable because the navigator is only built in initView.
     */
    private var vpNavigator: CommonNavigator? = null
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.fitStatusBar(this, mViewBinding.clTopBar)
        mViewBinding.ivBack.setOnClickListener { onBackClick(it) }

        val fragments = arrayListOf<Fragment>(
            CloudPushFileMyDeviceFragment(),
            CloudPushFileBorrowDeviceFragment()
        )
        // Titles pair with fragments by index: 0 is the user's own devices, 1 is friends' devices.
        val titles = arrayListOf<String>(getString(R.string.ic_device_mine), getString(R.string.ic_device_friends))

        mViewBinding.magicIndicator.navigator = vpNavigator;
        mViewBinding.viewPager.adapter = CommonFragmentStateAdapter(fragments, this)
        vpNavigator = CommonNavigator(this).apply {
            // Adjust mode spreads the titles across the bar's width instead of letting them
            // scroll.
            setAdjustMode(true)
        }
        vpNavigator?.adapter = TabNavigatorAdapter(fragments, titles, this)
        mViewBinding.magicIndicator.navigator = vpNavigator
        // Without this registration, swiping pages would leave the indicator stuck on its first
        // tab.
        mViewBinding.viewPager.registerOnPageChangeCallback(onPageListener)
    }

    /**
     * Forwarding all three events lets the indicator follow the finger during a drag, not only
     * jump when a page is selected.
     */
    private val onPageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            mViewBinding.magicIndicator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            mViewBinding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            mViewBinding.magicIndicator.onPageSelected(position)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * A nested, not inner, class, so it takes the activity explicitly to reach its view binding.
     */
    class TabNavigatorAdapter(
        private val fragments: ArrayList<Fragment>,
        private val titles: ArrayList<String>,
        private val activity: PhonePushFilesActivity
    ) : CommonNavigatorAdapter() {
        /**
         * The count comes from fragments, so titles needs at least as many entries or titles[i]
         * throws.
         */
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getIndicator(context: Context?): IPagerIndicator? {
            return CommonPagerIndicator(context).apply {
                mode = 2
                // This return leaves getIndicator itself, so a null context yields no indicator at
                // all.
                if (context == null) {
                    return null
                }
                indicatorDrawable = ContextCompat.getDrawable(context, R.drawable.ic_home_indicator)
                // AutoSizeUtils converts these dp values, giving a 16 by 4 dp bar.
                drawableHeight = AutoSizeUtils.dp2px(context, 4f)
                drawableWidth = AutoSizeUtils.dp2px(context, 16f)
                yOffset = 0f
            }
        }

        override fun getTitleView(context: Context, i: Int): IPagerTitleView? {
            return WalletTabTitleView(context).apply {
                text = titles[i]
                // The title shows the dark colour while selected and the grey one otherwise.
                selectedColor = Color.parseColor("#121212")
                normalColor = Color.parseColor("#999999")
                setOnClickListener {
                    onTabClick(
                        activity, i, it
                    )
                }
            }
        }


        private fun onTabClick(activity: PhonePushFilesActivity, i: Int, view: View) {
            // Only the pager is moved. The indicator catches up through onPageListener, as it does
            // for a swipe.
            activity.mViewBinding.viewPager.currentItem = i
        }
    }
}
