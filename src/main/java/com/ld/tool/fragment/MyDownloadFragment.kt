/*
 * Shows a two-tab download screen, keeping a MagicIndicator tab strip and a ViewPager2 in step by
 * hand. initView builds the navigator, whose adapter makes one styled title view per tab with text
 * from the view model, then fills the pager with the view model's download tab fragments. Pager
 * swipes are relayed to the indicator, and title clicks move the pager, so the pager drives both.
 * initListener rebuilds the tab titles each time the download manager's stats LiveData emits.
 */
package com.ld.tool.fragment

import android.content.Context
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.download.DalmeRenDownloadManager
import com.ld.common.ext.dpToPx
import com.ld.common.ui.adapter.NestedFragmentStateAdapter
import com.ld.common.ui.indicator.CommonPagerIndicator
import com.ld.common.utils.LogUtils
import com.ld.tool.R
import com.ld.tool.databinding.FragmentMyDownloadBinding
import com.ld.tool.viewmodel.GameCenterViewModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class MyDownloadFragment :
    ViewBindingFragment<GameCenterViewModel, FragmentMyDownloadBinding>(FragmentMyDownloadBinding::inflate) {
    companion object {
        @JvmStatic
        fun newInstance() = MyDownloadFragment()
    }

    override fun initListener() {
        super.initListener()
        // Refresh the tab titles whenever the download state changes
        DalmeRenDownloadManager.statsLiveData.observe(this) {
            // notifyDataSetChanged makes the navigator ask the adapter for fresh title views, so
            // getTabTitles is read again and any new text appears.
            binding.magicIndicator.navigator.notifyDataSetChanged()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        LogUtils.debug("initView")
        val commonNavigatorPro = CommonNavigator(this.requireContext())
        commonNavigatorPro.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count is fixed at 2 here, so getTabTitles must return at least two
                // entries, or index 1 fails; the pager's page count comes separately from
                // getDownloadTabFragments.
                return 2
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return CommonPagerIndicator(context).apply {
                    mode = 2
                    indicatorDrawable = this@MyDownloadFragment.resources.getDrawable(R.drawable.ic_game_center_tab_select)
                    drawableHeight = 12.dpToPx()
                    drawableWidth = 40.dpToPx()
                    yOffset = 10.dpToPx()
                }
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return SimplePagerTitleView(context).apply {
                    includeFontPadding = false
                    textSize = 16f
                    typeface = ResourcesCompat.getFont(context, com.ld.common.R.font.font_sans_700)
                    selectedColor = context.getColor(com.ld.common.R.color.color_text_white_1)
                    normalColor = context.getColor(com.ld.common.R.color.color_text_white_4)
                    setOnClickListener {
                        // Only the pager is moved here; the indicator catches up through the
                        // page-change callback registered below.
                        binding.viewPager.setCurrentItem(index)
                    }
                    text = viewModel.getTabTitles(context)[index]
                }
            }

        }
        binding.magicIndicator.navigator = commonNavigatorPro

        val mAdapter = NestedFragmentStateAdapter(viewModel.getDownloadTabFragments(), this)
        binding.viewPager.adapter = mAdapter
        // Nothing here links the indicator to the pager, so all three pager events are relayed by
        // hand; without this, swiping pages would leave the tab highlight and title colours on the
        // old tab.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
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

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.magicIndicator.onPageSelected(position)
            }
        })
    }
}
