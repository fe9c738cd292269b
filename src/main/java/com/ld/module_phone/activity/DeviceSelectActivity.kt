/*
 * Shows one page and one title per device type. The types are read from DeviceAttrService when the
 * activity is built. Nothing is shown until initData calls loadMyDevice and
 * viewModel.myDeviceLiveData emits. Each emission rebuilds the pager adapter, the navigator and
 * its titles from myPriceOrder. Title i is myPriceOrder[i].name, so pages and titles match only
 * while createDeviceFragments returns its pages in that list's order. onPageListener keeps the
 * indicator in step with swipes.
 */
package com.ld.module_phone.activity

import android.content.Context
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.bean.DeviceType
import com.ld.common.ui.adapter.CommonFragmentStateAdapter
import com.ld.common.utils.FragmentUtils
import com.ld.module_phone.view.BuyPhoneDeviceTypePagerTitleView
import com.ld.module_phone.viewmodel.DeviceSelectViewModel
import com.ld.phone.databinding.ActivityDeviceSelectBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import service.DeviceAttrService
import service.ServiceLocator
import statusbar.StatusBarHelper

@Route(path = "/phone/select")
class DeviceSelectActivity :
    ViewBindingActivity<DeviceSelectViewModel, ActivityDeviceSelectBinding>({
        ActivityDeviceSelectBinding.inflate(it)
    }) {

    // Read once per activity instance from the service locator. When it is null,
    // createDeviceFragments receives null and every title's text is null.
    private val myPriceOrder: List<DeviceType>? =
        ServiceLocator[DeviceAttrService::class.java].getDeviceTypes()


    override fun initView(savedInstanceState: Bundle?) {

        StatusBarHelper.fitStatusBar(this, binding.topBar)

        binding.backButton.setOnClickListener {
            finish()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The emitted value is not read here; each emission just triggers a full rebuild from
        // myPriceOrder.
        viewModel.myDeviceLiveData.observe(this) {
            val fragments = viewModel.createDeviceFragments(myPriceOrder)
            binding.viewPager.setAdapter(
                CommonFragmentStateAdapter(
                    fragments,
                    this
                )
            )
            // A fresh navigator is made on every emission and replaces the previous one on
            // magicIndicator.
            vpNavigator = CommonNavigator(this)
            vpNavigator?.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getIndicator(context: Context?): IPagerIndicator? {
                    // Returning null means no indicator is drawn under the titles.
                    return null
                }

                override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                    val pagerTitleView = BuyPhoneDeviceTypePagerTitleView(context)
                    pagerTitleView.setPadding(0, 0, 0, 0)
                    pagerTitleView.text = myPriceOrder?.get(i)?.name
                    pagerTitleView.setTextSize(16f)
                    pagerTitleView.setTypeface(
                        FragmentUtils.getTypeface(R.font.montserrat_bold_italic, this@DeviceSelectActivity)
                    )
                    pagerTitleView.setOnClickListener {
                        binding.viewPager.currentItem = i
                    }
                    return pagerTitleView
                }
            }
            // Adds 16 dp of space before the first title.
            vpNavigator?.leftPadding = AutoSizeUtils.dp2px(this, 16f)
            binding.magicIndicator.navigator = vpNavigator
            // Removing the callback before adding it keeps a single registration across repeated
            // emissions. Otherwise each pager event would reach the indicator once per emission
            // seen so far.
            binding.viewPager.unregisterOnPageChangeCallback(onPageListener)
            binding.viewPager.registerOnPageChangeCallback(onPageListener)
        }
    }

    // Reassigned on each myDeviceLiveData emission, so it always holds the navigator currently on
    // magicIndicator.
    private var vpNavigator: CommonNavigator? = null

    //设置事件监听
    private val onPageListener = object : ViewPager2.OnPageChangeCallback() {
        // Each override calls super and then forwards its arguments unchanged to the indicator.
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            binding.magicIndicator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.magicIndicator.onPageSelected(position)
        }
    }

    override fun initData() {
        super.initData()
        // The pager and tab strip stay empty until this load makes myDeviceLiveData emit.
        viewModel.loadMyDevice()
    }
}
