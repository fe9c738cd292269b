/*
 * Hosts a four-page picker: a ViewPager2 holds four fragments, and a MagicIndicator tab strip,
 * driven by a CommonNavigator, shows one title per page. Tapping a title sets the pager's current
 * item. onPageListener passes the pager's scroll and selection events back to the indicator, so
 * the highlighted title follows swipes as well as taps. The fragment list and the title list are
 * both read by the same page index, so they must stay in the same order and length. The back
 * button simply finishes the activity.
 */
package com.ld.module_phone.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvitia.android.module_pay.view.WalletTabTitleView
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.ui.adapter.CommonFragmentStateAdapter
import com.ld.common.ui.indicator.CommonPagerIndicator
import com.ld.module_phone.fragment.SelectUploadApkFragment
import com.ld.module_phone.fragment.SelectUploadAppFragment
import com.ld.module_phone.fragment.SelectUploadFilesFragment
import com.ld.module_phone.fragment.SelectUploadPictureFragment
import com.ld.module_phone.viewmodel.UploadSelectFilesViewModel
import com.ld.phone.databinding.ActivityCloudSelectFilesBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import statusbar.StatusBarHelper

/**
 * Registered with ARouter, so other modules open this screen by this path string rather than by
 * class.
 */
@Route(path = "/phone/cloud_upload_select")
class CloudSelectFilesActivity :
    ViewBindingActivity<UploadSelectFilesViewModel, ActivityCloudSelectFilesBinding>({
        ActivityCloudSelectFilesBinding.inflate(it)
    }) {


    override fun initView(savedInstanceState: Bundle?) {

        StatusBarHelper.fitStatusBar(this, binding.topBar)
        binding.backButton.setOnClickListener {
            finish()
        }
        // The position of each fragment in this list is its page index; getTitleView reads titles
        // with the same index, and getCount uses fragments.size, so adding a page means adding a
        // title at the same position.
        val fragments = ArrayList<Fragment>()
        fragments.add(SelectUploadAppFragment())
        fragments.add(SelectUploadApkFragment())
        fragments.add(SelectUploadFilesFragment())
        fragments.add(SelectUploadPictureFragment())
        binding.magicIndicator.navigator = vpNavigator
        binding.viewPager.setAdapter(
            CommonFragmentStateAdapter(
                fragments,
                this
            )
        )

        vpNavigator = CommonNavigator(this)
        // Adjust mode makes the titles share the navigator's width instead of scrolling, which
        // suits a fixed set of four tabs.
        vpNavigator?.setAdjustMode(true)

        val titles = ArrayList<String>()
        titles.add(getString(R.string.cloud_upload_app))
        titles.add(getString(R.string.cloud_upload_apk))
        titles.add(getString(R.string.cloud_upload_file))
        titles.add(getString(R.string.cloud_upload_picture))
        vpNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragments.size
            }

            // Builds the bar drawn under the selected title from ic_home_indicator, sized 16 dp
            // wide by 4 dp high with no vertical offset; when context is null no indicator is
            // returned.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = CommonPagerIndicator(context)
                indicator.mode = 2
                if (context == null) {
                    return null
                }
                indicator.indicatorDrawable = ContextCompat.getDrawable(context, R.drawable.ic_home_indicator)
                indicator.drawableHeight = AutoSizeUtils.dp2px(context, 4f)
                indicator.drawableWidth = AutoSizeUtils.dp2px(context, 16f)
                indicator.yOffset = 0f
                return indicator
            }

            // i is the page index, so a tap on the third title sets currentItem to 2, and the
            // pager then reports that change to the indicator through onPageListener.
            override fun getTitleView(context: Context, i: Int): IPagerTitleView? {
                val pagerTitleView = WalletTabTitleView(context)
                pagerTitleView.text = titles[i]
                pagerTitleView.setSelectedColor(Color.parseColor("#121212"))
                pagerTitleView.normalColor = Color.parseColor("#999999")
                pagerTitleView.setOnClickListener {
                    binding.viewPager.currentItem = i
                }
                return pagerTitleView
            }
        }
        // The navigator is given to the indicator only after its adapter is set, so the indicator
        // can build its titles from getCount and getTitleView.
        binding.magicIndicator.navigator = vpNavigator
        // Without this callback the tab highlight would not move when the user swipes between
        // pages.
        binding.viewPager.registerOnPageChangeCallback(onPageListener)
    }

    // Created in initView. The anonymous adapter and onPageListener both depend on it being
    // attached to binding.magicIndicator.
    private var vpNavigator: CommonNavigator? = null

    //设置事件监听
    private val onPageListener = object : ViewPager2.OnPageChangeCallback() {
        // Each override calls super and then forwards its arguments unchanged to the indicator,
        // which animates its highlight from them.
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

}
