/*
 * Shows a tabbed history screen whose title and pages depend on the "coinType" intent extra.
 * initView sets the top bar title and fills a ViewPager2 with fragments from
 * RewardHistoryViewModel. It then builds a CommonNavigator whose tab count matches that fragment
 * list. Tab clicks move the pager through selectPage, and onPageListener passes the pager's
 * scroll, state and selection events back to homePagerIndicator, so tabs and pages stay in step
 * both ways.
 */
package com.ld.reward

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.ui.adapter.CommonFragmentStateAdapter
import com.ld.common.ui.indicator.CommonPagerIndicator
import com.ld.reward.databinding.ActivityRewardHistoryBinding
import com.ld.reward.view.CustomArticlePagerTitleView
import com.ld.reward.viewmodel.RewardHistoryViewModel
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

@Route(path = "/module_welfare/coin_history")
class RewardHistoryActivity :
    ViewBindingActivity<RewardHistoryViewModel, ActivityRewardHistoryBinding>(ActivityRewardHistoryBinding::inflate) {

    override fun useDefaultBehavior(): Boolean {
        return false
    }

    /**
     * 初始化视图层。
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Only the exact value "coin" picks the welfare_coin title; a missing extra or any other
        // value gives the exchange title, and the same type is passed on to pick fragments and
        // titles.
        val type = intent?.getStringExtra("coinType")
        mBinding.topBar.setTitleText(
            if (type == "coin") {
                getString(com.ld.common.R.string.welfare_coin)
            } else {
                getString(com.ld.common.R.string.exchange_f_coin)
            }
        )
        mBinding.topBar.getBackView().setOnClickListener {
            onBackClicked(it)
        }
        // This list is the single source of the page count: the adapter and getCount both use it,
        // so the titles for the same type must line up with it index by index.
        val fragmentList = mViewModel.getFragments(type)
        mBinding.viewPager.adapter = CommonFragmentStateAdapter(
            fragmentList, this
        )

        val commonNavigator = CommonNavigator(this)
        val indicatorTitleAdapter = object : CommonNavigatorAdapter() {
            override fun getCount() = fragmentList.size

            // The indicator is drawn from ic_indicator at 8dp high and 42dp wide, moved 8dp on the
            // Y axis.
            override fun getIndicator(context: Context?) = CommonPagerIndicator(context).apply {
                mode = 2
                indicatorDrawable =
                    ContextCompat.getDrawable(
                        this@RewardHistoryActivity,
                        com.ld.common.R.drawable.ic_indicator
                    )
                drawableHeight = AutoSizeUtils.dp2px(context, 8f)
                drawableWidth = AutoSizeUtils.dp2px(context, 42f)
                setYOffset(AutoSizeUtils.dp2px(this@RewardHistoryActivity, 8f))
            }

            override fun getTitleView(context: Context?, i: Int): IPagerTitleView {
                val commonPagerTitleView = CustomArticlePagerTitleView(context)
                // If context is null, the title view comes back with no colors, no text and no
                // click handler.
                context?.run {
                    commonPagerTitleView.normalColor = ContextCompat.getColor(
                        this,
                        com.ld.common.R.color.color_656565
                    )
                    commonPagerTitleView.selectedColor = Color.WHITE
                    // Titles are fetched again for every tab and read at index i, so the list must
                    // hold at least fragmentList.size entries or this throws.
                    commonPagerTitleView.text = mViewModel.getTitles(
                        this,
                        type
                    )[i]
                    commonPagerTitleView.setOnClickListener {
                        selectPage(i, it)
                    }
                }
                return commonPagerTitleView
            }
        }
        commonNavigator.adapter = indicatorTitleAdapter
        commonNavigator.leftPadding = 20
        mBinding.homePagerIndicator.setNavigator(commonNavigator)
        // Without this callback the indicator would not follow swipes; the tabs only drive the
        // pager, not the other way round.
        mBinding.viewPager.registerOnPageChangeCallback(onPageListener)
    }

    private val onPageListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // All three events are forwarded, so the indicator slides with the finger during a
            // swipe instead of jumping only when a page is selected.
            mBinding.homePagerIndicator.onPageScrolled(
                position,
                positionOffset,
                positionOffsetPixels
            )
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            mBinding.homePagerIndicator.onPageScrollStateChanged(state)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            mBinding.homePagerIndicator.onPageSelected(position)
        }
    }

    /**
     * 点击返回
     * @param view View?
     */
    private fun onBackClicked(view: View?) {
        finish()
    }

    /**
     * 选择页面
     * @param position Int
     * @param view View?
     */
    private fun selectPage(position: Int, view: View?) {
        // Uses the one-argument setCurrentItem, so the pager scrolls smoothly to the tapped tab,
        // and onPageListener then updates the indicator.
        mBinding.viewPager.run {
            setCurrentItem(
                position
            )
        }
    }

    /**
     * 获取顶部导航栏
     * @return View
     */
    override fun getTopBarView(): View {
        return mBinding.topBar
    }
}
