/*
 * Builds a home screen with two swipeable tabs, recommend and category, under a custom tab strip,
 * plus two search triggers that each log a click before opening search. initView pads the root
 * below the status bar and calls initPager. initPager wires the strip and the pager both ways:
 * title clicks move the pager, and pageListener sends pager scroll and selection events back to
 * the strip. An offset listener on b fades in the search trigger c as the app bar collapses, and
 * onResume logs a page view every time the fragment resumes.
 */
package com.ld.home

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.dpToPx
import com.ld.common.ext.dpToPxInt
import com.ld.common.ui.adapter.NestedFragmentStateAdapter
import com.ld.common.ui.indicator.CommonPagerIndicator
import com.ld.common.utils.SystemBarUtil
import com.ld.home.databinding.HomeFragmentHome3Binding
import com.ld.home.fragments.CategoryFragment
import com.ld.home.fragments.RecommendFragment
import com.ld.home.viewmodel.HomeViewModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import tab.TabItem

class HomeFragment3 : ViewBindingFragment<HomeViewModel, HomeFragmentHome3Binding>(
    HomeFragmentHome3Binding::inflate
) {
    override fun initView(savedInstanceState: Bundle?) {
        // Top padding equals the status bar height, so content starts below the status bar instead
        // of under it.
        binding.root.setPadding(
            0, SystemBarUtil.getStatusBarHeight(requireActivity()), 0, 0
        )
        initPager()
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.b.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            // Fade the collapsed search icon in once the app bar is mostly collapsed
            val fraction: Float = -verticalOffset.toFloat() / layout.totalScrollRange
            // Fully collapsed forces alpha to 1, since the formula would only reach 0.35 there.
            // Below 1 the value is shifted by 0.65, so fraction 0.5 gives minus 0.15, clamped to 0
            // (hidden), and fraction 0.8 gives 0.15.
            val alpha = if (fraction == 1f) {
                1f
            } else {
                (fraction - 0.65f).coerceIn(0F, 1F)
            }
            binding.c.alpha = alpha
        })

        // Both search triggers open the same search screen but log different labels, "input" here
        // and "icon" for c.
        binding.d.setOnClickListener {
            viewModel.trackPageClick("input")
            ActivityARouterHelper.launchSearch()
        }
        binding.c.setOnClickListener {
            // Ignore taps while the icon is fully transparent
            if (binding.c.alpha == 0f) {
                return@setOnClickListener
            }
            viewModel.trackPageClick("icon")
            ActivityARouterHelper.launchSearch()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initPager() {
        // Titles and fragments are paired in one list, so a tab's index in the strip is the same
        // as its page position in the pager.
        val tabs = arrayOf(
            TabItem(getString(R.string.home_tab_recommend), RecommendFragment()),
            TabItem(getString(R.string.home_tab_category), CategoryFragment())
        ).asList()

        binding.e.run {
            navigator = CommonNavigator(this@HomeFragment3.context).apply navigator@{
                adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        return tabs.size
                    }

                    override fun getIndicator(context: Context?): IPagerIndicator {
                        return CommonPagerIndicator(context).apply {
                            mode = 2
                            indicatorDrawable = ContextCompat.getDrawable(
                                this@navigator.context, com.ld.home.R.drawable.home_nav_ic_line
                            )
                            drawableHeight = 12.dpToPx()
                            drawableWidth = 40.dpToPx()
                            yOffset = 6.dpToPx()
                        }
                    }

                    // The index is captured by the title view, so its text and its click target
                    // always point to the same tab.
                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        return object : SimplePagerTitleView(context) {
                            /**
                             * Selected titles are larger (20sp) and darker than deselected ones
                             * (16sp), so the size changes as the selection moves.
                             */
                            override fun onSelected(index: Int, totalCount: Int) {
                                super.onSelected(index, totalCount)
                                setTextSize(Dimension.SP, 20f)
                                setTextColor(ColorUtils.getColor(R.color.color_text_black_2))
                            }

                            override fun onDeselected(index: Int, totalCount: Int) {
                                super.onDeselected(index, totalCount)
                                setTextSize(Dimension.SP, 16f)
                                setTextColor(ColorUtils.getColor(R.color.color_text_black_4))
                            }

                            init {
                                includeFontPadding = false
                                text = tabs[index].title
                                typeface = ResourcesCompat.getFont(context, R.font.font_sans_700)
                                setPadding(8.dpToPxInt(), 0, 8.dpToPxInt(), 0)
                                // Clicking a title smooth-scrolls the pager. The pager then
                                // reports back through pageListener, which updates the strip.
                                setOnClickListener {
                                    binding.f.setCurrentItem(index, true)
                                }
                            }
                        }
                    }
                }
            }
            // Once the adapter is attached, the navigator is asked to rebuild its titles and
            // indicator from it.
            binding.e.navigator?.notifyDataSetChanged()
        }

        binding.f.run {
            // The callback is registered before the adapter is set, so page events from the first
            // layout already reach the strip.
            registerOnPageChangeCallback(pageListener)
            adapter = NestedFragmentStateAdapter(tabs.map { it.fragment }, this@HomeFragment3)
            // Page limit equals the tab count, so both tab fragments stay alive off screen instead
            // of being recreated when the user swipes back.
            offscreenPageLimit = tabs.size
        }
    }

    /**
     * The listener is initialised when the fragment is constructed, so it already exists when
     * initPager registers it. Each callback forwards its arguments unchanged to e, so the strip
     * follows finger drags as well as settled selections.
     */
    private val pageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            binding.e.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            binding.e.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.e.onPageSelected(position)
        }
    }


    override fun onResume() {
        super.onResume()
        viewModel.trackPageView()
    }

}
