/*
 * Shows game categories as swipeable tabs, each paired with a side list of sub-items, and opens
 * one page per category. loadData asks the view model for tabs. The tab result stores the
 * categories and builds the tab strip. The later list result records a default sub-item for each
 * category and then builds the pager, so tabs must arrive before lists. Page swipes refill the
 * side list for the new category. Side-list clicks store the pick and pass its id to the current
 * page.
 */
package com.ld.game.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import analytics.EventReporter
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.base.mui.immersion.ImmersionUtils
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.event.LDReportEvent
import com.ld.common.ui.indicator.CommonPagerIndicator
import com.ld.common.utils.AnalyticsUtils
import com.ld.common.utils.ViewPager2Helper
import com.ld.game.bean.GameTabsBean
import com.ld.game.databinding.FragmentGameBinding
import com.ld.game.view.TabPagerTitleView
import com.ld.game.view.adapter.GameListTabsAdpter
import com.ld.game.view.adapter.GamePagerAdapter
import com.ld.game.viewmodel.GameTabsViewModel
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

@Route(path = "/module_game/game")
class GameFragment : ViewBindingFragment<GameTabsViewModel, FragmentGameBinding>(FragmentGameBinding::inflate) {

    private lateinit var tabsData: List<GameTabsBean>
    /**
     * Sub-item lists keyed by category id, as delivered by listLiveData.
     */
    private lateinit var listData: Map<Int, List<GameTabsBean>>

    private lateinit var listAdapter: GameListTabsAdpter
    private lateinit var fragments: MutableList<Fragment>

    private lateinit var navigator: CommonNavigator

    //上次选中
    private lateinit var currentTabSelectPosition: MutableMap<Number, Int>
    /**
     * Keyed by category id: the position and the id of the chosen sub-item. A category with no
     * entry here gets no page.
     */
    private lateinit var currentTabSelectId: MutableMap<Number, Int>
    /**
     * Category whose sub-items the side list shows. onPageSelected updates it and the item click
     * reads it.
     */
    private lateinit var currentTabId: Number
    private var currentFragment: Fragment? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Rebuilds the tab strip for the given list. onTabsLoaded calls it with all categories, then
     * setupViewPager calls it again with only the paged ones. Clicking title i moves the pager to
     * page i.
     */
    private fun setupNavigator(list: List<GameTabsBean>) {
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            // Indicator drawable is 42 by 8 dp, offset 16 dp across and 2 dp down.
            override fun getIndicator(context: Context?): CommonPagerIndicator {
                val indicator = CommonPagerIndicator(context)
                indicator.mode = 2
                indicator.indicatorDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_indicator)
                indicator.drawableHeight = AutoSizeUtils.dp2px(context, 8f)
                indicator.drawableWidth = AutoSizeUtils.dp2px(context, 42f)
                indicator.yOffset = AutoSizeUtils.dp2px(requireActivity(), 2f)
                indicator.xOffset = AutoSizeUtils.dp2px(requireActivity(), 16f)
                return indicator
            }

            override fun getTitleView(context: Context?, i: Int): TabPagerTitleView {
                val commonPagerTitleView = TabPagerTitleView(context)
                commonPagerTitleView.text = list[i].name
                commonPagerTitleView.setSelectedColor(ContextCompat.getColor(context!!, R.color.color_333333))
                commonPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_99999999))
                commonPagerTitleView.setOnClickListener { mBinding.viewpager.setCurrentItem(i) }
                return commonPagerTitleView
            }
        }
    }


    @Suppress("UNUSED_PARAMETER")
    private fun onSearchClick(view: View) {
        AnalyticsUtils.reportEvent(LDReportEvent.EVENT_QUERY_GAME.eventName, null)
        EventReporter.getInstance().track("user_operation", hashMapOf("operation_event" to LDReportEvent.EVENT_QUERY_GAME.eventName))
        ActivityARouterHelper.launchGameSearch()
    }

    /**
     * Makes the first category current. An empty list throws on tabsData[0].
     */
    private fun onTabsLoaded(list: List<GameTabsBean>) {
        tabsData = list
        currentTabId = tabsData[0].id
        setupNavigator(tabsData)
    }

    /**
     * Resets both selection maps and selects the first sub-item of each non-empty list. Needs
     * tabsData from onTabsLoaded, since it ends by building the pager from it.
     */
    private fun onListDataLoaded(map: Map<Int, List<GameTabsBean>>) {
        listData = map
        currentTabSelectPosition = mutableMapOf()
        currentTabSelectId = mutableMapOf()
        listData.keys.forEach { key ->
            listData[key]?.let {
                if (it.isNotEmpty()) {
                    currentTabSelectPosition[key] = 0
                    currentTabSelectId[key] = it[0].id
                }
            }

        }
        setupViewPager(tabsData)
    }

    /**
     * Example: tabs 1000, 2000 and 3000 with lists {1000:[a,b], 2000:[], 3000:[c]} give selections
     * {1000:a, 3000:c}. pagedTabs is then [1000, 3000], with a TabFragment for a and an
     * ArcadeFragment for c.
     */
    private fun setupViewPager(list: List<GameTabsBean>) {
        fragments = ArrayList()
        // Same filter as the loop below, so tab index, page index and pagedTabs index stay equal.
        val pagedTabs = list.filter { currentTabSelectId[it.id] != null }
        setupNavigator(pagedTabs)
        list.forEach { bean ->
            val currentLabel = currentTabSelectId[bean.id]
            if (currentLabel != null) {
                // the arcade tab has its own page type
                if (bean.id == 3000) {
                    fragments.add(ArcadeFragment().apply {
                        arguments = Bundle().apply {
                            putInt("id", currentLabel)
                        }
                    })
                } else {
                    fragments.add(TabFragment().apply {
                        arguments = Bundle().apply {
                            putInt("id", currentLabel)
                        }
                    })
                }
            }
        }
        mBinding.viewpager.let {
            it.adapter = GamePagerAdapter(this, fragments)
            // Keeps every page loaded instead of recreating it on swipe.
            it.offscreenPageLimit = fragments.size
            // Each list update builds a new callback. Dropping the old one stops a stale pagedTabs
            // from handling selections.
            pageChangeCallback?.let { old -> it.unregisterOnPageChangeCallback(old) }
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Refills the side list with the new category's sub-items and restores that
                // category's last chosen position. A position past pagedTabs gives id 0.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val currentData = pagedTabs.getOrNull(position)
                    currentTabId = currentData?.id ?: 0
                    listData[currentTabId]?.let { data ->
                        listAdapter.U0(data)
                        listAdapter.notifyDataSetChanged()
                    }
                    // Taken by position from the child fragments, so the item click can forward
                    // label changes to this page.
                    currentFragment = childFragmentManager.fragments.getOrNull(position)
                    currentTabSelectPosition[currentTabId]?.let { lastPosition -> listAdapter.setSelectedPosition(lastPosition) }
                }
            }.also { cb -> pageChangeCallback = cb })
        }
    }

    /**
     * Finds the page whose category id, as a string, matches categoryId, using the same filter as
     * the pager. Exceptions, such as data not yet loaded, are swallowed by runCatching.
     */
    fun selectTabById(categoryId: String) {
        runCatching {
            var tmpIndex = -1
            val pagedTabs = tabsData.filter { currentTabSelectId[it.id] != null }
            for (i in pagedTabs.indices) {
                if (pagedTabs[i].id.toString() == categoryId) {
                    tmpIndex = i
                    break
                }
            }
            mBinding.viewpager.currentItem = tmpIndex
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        CommonNavigator(activity).also {
            mBinding.gameTab.navigator = it
            it.isSkimOver = true
            navigator = it
        }

        mBinding.tabRecyclerView.layoutManager = LinearLayoutManager(activity)
        listAdapter = GameListTabsAdpter(null).apply {
            // Stores the clicked sub-item as the current category's selection. The current page is
            // told through updateLabel, so it is not rebuilt.
            setOnItemClickListener { _, _, position ->
                listData[currentTabId]?.get(position)?.let {
                    val selectId = it.id
                    currentTabSelectPosition[currentTabId] = position
                    currentTabSelectId[currentTabId] = selectId
                    if (currentFragment is TabFragment) {
                        (currentFragment as TabFragment).updateLabel(selectId)
                    } else if (currentFragment is ArcadeFragment) {
                        (currentFragment as ArcadeFragment).updateLabel(selectId)
                    }
                }
            }
        }
        mBinding.tabRecyclerView.adapter = listAdapter

        // Links the tab strip with the pager so swipes move the indicator.
        ViewPager2Helper.bind(mBinding.gameTab, mBinding.viewpager)
        mBinding.searchButton.setOnClickListener(::onSearchClick)
        // Top padding equal to the status bar height keeps the top bar below the status bar.
        mBinding.topBar.setPadding(0, ImmersionUtils.getStatusBarHeight(activity), 0, 0)
    }

    override fun onResume() {
        super.onResume()
        runCatching {
            // Failures here are ignored.
            ImmersionUtils.refreshStatusBar(activity)
        }
    }

    override fun observeViewModel() {
        // Tabs and lists come through separate LiveData, and list handling depends on tabs being
        // set first.
        mViewModel.tabsLiveData.observe(this) { onTabsLoaded(it) }
        mViewModel.listLiveData.observe(this) { onListDataLoaded(it) }
    }

    override fun loadData() {
        mViewModel.requestTabs()
    }

}
