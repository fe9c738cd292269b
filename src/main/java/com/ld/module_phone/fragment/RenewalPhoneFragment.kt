/*
 * Hosts a ViewPager2 of renewal pages with a tab strip that has one title per page. initData asks
 * the view model to request renewal records. When the LiveData from getRenewalRecords emits, the
 * observer builds the page fragments from the device type list, sets the pager adapter and builds
 * a new CommonNavigator for the indicator. A shared page-change callback forwards the pager's
 * scroll and selection events to the indicator, so the tab strip follows swipes.
 */
package com.ld.module_phone.fragment

import android.content.Context
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.bean.DeviceType
import com.ld.common.ui.adapter.NestedFragmentStateAdapter
import com.ld.module_phone.model.PhoneRenewalViewModel
import com.ld.module_phone.view.BuyPhoneDeviceTypePagerTitleView
import com.ld.phone.databinding.FragmentRenewalPhoneBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import z5.DeviceAttrService
import service.ServiceLocator

class RenewalPhoneFragment :
    ViewBindingFragment<PhoneRenewalViewModel, FragmentRenewalPhoneBinding>(FragmentRenewalPhoneBinding::inflate) {
    /**
     * Read once when the fragment is constructed. The tab count comes from the created fragment
     * list, while tab titles read this list by the same index.
     */
    private val myPriceOrder: List<DeviceType>? =
        ServiceLocator.get(DeviceAttrService::class.java).getDeviceTypes()
    private var vpNavigator: CommonNavigator? = null
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.getRenewalRecords()
            .observe(this) {
                // Runs on every emission, so the adapter, navigator and title views are rebuilt
                // each time records arrive.
                val list = viewModel.createFragments(myPriceOrder)
                binding.viewPager.adapter = NestedFragmentStateAdapter(list, this)
                vpNavigator = CommonNavigator(context)
                vpNavigator?.adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        return list.size
                    }

                    // Returning null means no indicator is drawn under the titles.
                    override fun getIndicator(context: Context?): IPagerIndicator? {
                        return null
                    }

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        val commonPagerTitleView = BuyPhoneDeviceTypePagerTitleView(context)
                        commonPagerTitleView.setPadding(0, 0, 0, 0)
                        // A null device type list, or a type with no name, leaves the title null.
                        commonPagerTitleView.text = myPriceOrder?.get(index)?.name
                        commonPagerTitleView.textSize = 16f
                        commonPagerTitleView.typeface =
                            ResourcesCompat.getFont(context, R.font.google_sans_bold_italic)
                        // Tapping a title moves the pager to that title's page, and the page
                        // callback then updates the indicator.
                        commonPagerTitleView.setOnClickListener { binding.viewPager.currentItem = index }
                        return commonPagerTitleView
                    }
                }
                vpNavigator?.leftPadding = AutoSizeUtils.dp2px(context, 16f)
                binding.indicator.navigator = vpNavigator
                // Unregistering first stops repeated emissions from adding the same callback more
                // than once, which would forward each page event to the indicator several times.
                binding.viewPager.unregisterOnPageChangeCallback(onPageListener)
                binding.viewPager.registerOnPageChangeCallback(onPageListener)
            }
    }

    override fun initData() {
        super.initData()
        viewModel.requestRenewalRecords()
    }


    /**
     * Initialised at construction, so it already exists when the observer registers it later.
     */
    private val onPageListener: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.indicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.indicator.onPageSelected(position)
            }
        }

    override fun initView(savedInstanceState: Bundle?) {

    }
}
