/*
 * Shows a paged vertical list of recommendation cards: game cards with either an auto-playing
 * video or a static cover, and activity banner cards. Pull-to-refresh and load-more both call
 * refreshData, which asks the view model for the page at the refresh layout's current index. The
 * results come back through the cards flow collected in initViewObservable, which appends the data
 * or switches to the error, empty or no-more state. A ScrollPlayHelper and a ListExposureObserver
 * are created in initView and driven by the lifecycle callbacks. Taps open game details or follow
 * a card's link and report the click, and newly visible items are reported as exposures.
 */
package com.ld.home.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.event.AppEvent
import com.ld.common.event.AppEventManager
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.hide
import com.ld.common.ext.launchFlowFragment
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ext.loadPlaceholderImage
import com.ld.common.ext.setupCustomBind
import com.ld.common.ext.show
import com.ld.common.manager.market.MarketManger
import com.ld.common.ui.widget.LottieFooter
import com.ld.common.ui.widget.TransparentDecoration
import com.ld.common.utils.LogUtils
import com.ld.common.utils.track.ListExposureObserver
import com.ld.home.R
import com.ld.home.databinding.HomeFragmentRecommendBinding
import com.ld.home.databinding.HomeItemRecommendLargeActivitiesBinding
import com.ld.home.databinding.HomeItemRecommendLargeGameBinding
import com.ld.home.module3.IUiType
import com.ld.home.viewmodel.RecommendViewModel
import app.track.ExposedItem
import card.ActivityCardItem
import card.GameCardItem
import home.player.ScrollPlayHelper
import route.RouteComponent
import tracker.bean.getVideoType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecommendFragment : ViewBindingFragment<RecommendViewModel, HomeFragmentRecommendBinding>(HomeFragmentRecommendBinding::inflate) {

    // Auto-play helper
    private var preloader: ScrollPlayHelper? = null

    // Exposure observer
    private var exposureObserver: ListExposureObserver<IUiType<*>>? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun initViewObservable() {
        launchFlowFragment {
            // A null list is treated as a failed load, and the error view is shown only for the
            // first page.
            viewModel.cards.collect { list ->
                val isRefresh = binding.refreshLayout.index == PageRefreshLayout.startIndex
                if (list == null) {
                    if (isRefresh) {
                        binding.refreshLayout.showError()
                    }
                } else if (list.isNotEmpty()) {
                    // The lambda tells the layout whether more pages may exist: a full page counts
                    // as "maybe more". For example, with pageSize 20, a page of 20 items keeps
                    // load-more enabled, while a page of 15 does not.
                    binding.refreshLayout.addData(list) {
                        list.size >= viewModel.pageSize
                    }
                    // 首页数据：恢复自动播放并重置曝光
                    if (isRefresh) {
                        // A first page replaces the list, so playback restarts and exposure
                        // history is cleared, letting the new items be reported again.
                        preloader?.startVideo()
                        exposureObserver?.reset()
                    }
                } else if (isRefresh) {
                    // An empty first page shows the empty view, while an empty later page just
                    // ends load-more with no more data.
                    binding.refreshLayout.showEmpty()
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }

        // 配置变化时刷新列表
        launchFlowFragment {
            // Only AppConfigs events matter here; they rebind every card so config-dependent
            // content is redrawn, and all other events are ignored.
            AppEventManager.events.collect { event ->
                if (event is AppEvent.AppConfigs) {
                    LogUtils.debug("RecommendFragment", "notify by config event")
                    binding.rvRecommend.bindingAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The observer reads the list through currentItems, identifies items by itemKey and hands
        // newly visible ones to onItemsLoaded.
        exposureObserver = ListExposureObserver(
            binding.rvRecommend,
            { currentItems() },
            { item -> itemKey(item) }
        ) { newlyVisible -> onItemsLoaded(newlyVisible) }

        // ===== 刷新 & 加载更多 =====
        binding.refreshLayout.apply {
            setEnableLoadMoreWhenContentNotFull(false)
            setRetryIds(com.ld.common.R.id.tv_state_refresh)
            // Refresh and load-more share one entry point; the view model tells them apart by the
            // layout's current index passed in refreshData.
            onRefresh { refreshData() }
                .onLoadMore { refreshData() }
            setRefreshFooter(LottieFooter(requireContext()).apply {
                bottomSpace = 61.dpToPxInt()
            })
        }

        // ===== 自动播放 =====
        preloader = ScrollPlayHelper().apply {
            attach(binding.rvRecommend, enabled = true)
        }

        // ===== Adapter =====
        binding.rvRecommend.apply {
            addItemDecoration(TransparentDecoration(12.dpToPxInt(), 0, 86.dpToPxInt()))
            linear(RecyclerView.VERTICAL).setupCustomBind {
                // Each card type is registered under its layout id, so itemViewType equals that
                // layout resource and the when branches below switch on it.
                addType<GameCardItem<CollectionAppData>>(R.layout.home_item_recommend_large_game)
                addType<ActivityCardItem<CollectionAppData>>(R.layout.home_item_recommend_large_activities)
                onBind {
                    when (itemViewType) {
                        R.layout.home_item_recommend_large_game -> {
                            val vb = getBinding<HomeItemRecommendLargeGameBinding>()
                            val data = getModel<GameCardItem<CollectionAppData>>().data
                            val appInfo = data.appInfo
                            val adsInfo = data.adsInfo
                            val extraInfos = data.extraInfos
                            val tabs = data.tags
                            val name = appInfo?.name ?: data.name
                            val icon = appInfo?.iconUrl
                            // The full introduction wins when present; otherwise the ad's short
                            // description is used if ad info exists, else the app's.
                            val desc = if (adsInfo != null) {
                                extraInfos?.dalmerenV3?.content?.fullIntroduction ?: adsInfo.appSimpleDesc
                            } else {
                                extraInfos?.dalmerenV3?.content?.fullIntroduction ?: appInfo?.appSimpleDesc
                            }
                            val isVideo = data.isVideo
                            val cover = data.getCoverUrl()
                            // A missing video URL becomes an empty string so setupMedias always
                            // receives a non-null array entry.
                            val videoUrl = data.getVideoUrl() ?: ""
                            if (isVideo) {
                                vb.playerView.show()
                                // The placeholder image prefers the app's video ad image and falls
                                // back to the card cover.
                                vb.playerView.setupMedias(arrayOf(videoUrl), 15000L, appInfo?.videoAdImgUrl ?: cover)
                                vb.ivLargeCover.hide()
                                // Binds the player to the fragment's lifecycle.
                                vb.playerView.bindLifecycle(lifecycle)
                            } else {
                                vb.playerView.hide()
                                vb.ivLargeCover.show()
                                vb.ivLargeCover.loadPlaceholderImage(cover)
                            }

                            vb.tvTitle.text = name
                            vb.ivIcon.loadImageWithBuilder(icon)
                            vb.tvDesc.text = desc
                            // The description view is collapsed when the text is null or blank, so
                            // no empty gap is left.
                            vb.tvDesc.visibility = if (desc.isNullOrBlank()) View.GONE else View.VISIBLE
                            if (tabs.isNullOrEmpty()) {
                                vb.tagView.hide()
                            } else {
                                vb.tagView.show()
                                // The callback writes the tag count reported by the tag view back
                                // into the card data.
                                vb.tagView.showTags(tabs, 2, true) { data.tagCount = it }
                            }
                        }
                        R.layout.home_item_recommend_large_activities -> {
                            val vb = getBinding<HomeItemRecommendLargeActivitiesBinding>()
                            val collectionItem = getModel<ActivityCardItem<CollectionAppData>>().data.collectionItem
                            // Without a banner image, an empty string is passed to the placeholder
                            // loader.
                            vb.ivCover.loadPlaceholderImage(collectionItem?.collectionItemExtra?.bannerImage ?: "")
                            vb.tvTitle.text = collectionItem?.collectionItemExtra?.actionTitle
                        }
                    }
                }
                // Game holders release their player when recycled so off-screen views do not keep
                // media loaded; activity holders need no cleanup.
                setViewRecycledListener { holder -> with(holder) {
                    when (itemViewType) {
                        R.layout.home_item_recommend_large_game -> {
                            getBinding<HomeItemRecommendLargeGameBinding>().playerView.release()
                        }
                    }
                } }
                // Taps on the cover or player pass the item's video type to click tracking, unlike
                // whole-item taps below, which pass none.
                onClick(R.id.iv_large_cover, R.id.playerView) {
                    when (itemViewType) {
                        R.layout.home_item_recommend_large_game -> {
                            val data = getModel<GameCardItem<CollectionAppData>>().data
                            onGameClick(data, layoutPosition, data.getVideoType())
                        }
                        R.layout.home_item_recommend_large_activities -> {
                            val activityCardItem = getModel<ActivityCardItem<CollectionAppData>>().data
                            onActivityClick(activityCardItem, layoutPosition, activityCardItem.getVideoType())
                        }
                    }
                }

                // A tap anywhere else on the card reports the click with a null video type.
                onClick(R.id.item) {
                    when (itemViewType) {
                        R.layout.home_item_recommend_large_game -> {
                            onGameClick(getModel<GameCardItem<CollectionAppData>>().data, layoutPosition)
                        }
                        R.layout.home_item_recommend_large_activities -> {
                            onActivityClick(getModel<ActivityCardItem<CollectionAppData>>().data, layoutPosition)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The helper is destroyed before the superclass teardown.
        preloader?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Video is stopped after the superclass pause on every pause and restarted in onResume.
        preloader?.stopVideo(true)
    }

    override fun onResume() {
        super.onResume()
        preloader?.startVideo()

        // 列表为空时才触发加载，市场信息未就绪时最多等待 1 秒
        if (binding.rvRecommend.bindingAdapter.models.isNullOrEmpty()) {
            if (MarketManger.getMarket() != null) {
                binding.refreshLayout.showLoading()
            } else {
                // Polls at most 10 times at 100 ms, about 1 second in total, and then shows
                // loading whether or not the market has arrived.
                var retryCount = 0
                // Runs in lifecycleScope, so the wait is cancelled if the fragment is destroyed
                // first.
                lifecycleScope.launch(Dispatchers.Main) {
                    while (retryCount < 10 && MarketManger.getMarket() == null) {
                        delay(100)
                        retryCount++
                    }
                    binding.refreshLayout.showLoading()
                }
            }
        }
    }

    /** 触发加载 */
    fun refreshData(pageNum: Int = -1) { viewModel.getDatas(binding.refreshLayout.index, pageNum) }

    /** 卡片点击 */
    fun onGameClick(data: CollectionAppData, position: Int, videoType: Int? = null) {
        // Opens game details by package name and language, then reports the click with the
        // position and optional video type.
        ActivityARouterHelper.launcherMobileGameDetails(
            data.packageName,
            language = data.language,
            positionName = "tab_recommend_card"
        )
        // 上报点击
        viewModel.trackItemClick(position, data, videoType)
    }

    fun onActivityClick(data: CollectionAppData, position: Int, videoType: Int? = null) {
        // Nothing happens for a card without a jump link: no navigation and no click report.
        var jumpLink = data.collectionItem?.collectionItemExtra?.jumpLink
        if (!jumpLink.isNullOrEmpty()) {
            RouteComponent.handleLink(jumpLink, "tab_recommend_card")
            // The route type reported with the click is derived from the same link and position
            // name used for navigation.
            viewModel.trackItemClick(position, data, videoType, RouteComponent.getRouteType(jumpLink, "tab_recommend_card"))
        }
    }

    // 收集当前列表快照（IUiType）
    @Suppress("UNCHECKED_CAST")
    private fun currentItems(): List<IUiType<*>> =
        binding.rvRecommend.models?.map { it as IUiType<*> } ?: emptyList()

    // 回调：新曝光的列表项
    private fun onItemsLoaded(newlyVisible: List<ExposedItem<IUiType<*>>>) {
        // Forwards only the items the observer reports as newly visible to the view model's
        // exposure tracking.
        viewModel.trackExposure(newlyVisible)
    }

    /**
     * Casts the item's data to CollectionAppData and keys it by its app id; for example, id 42
     * gives "42". Without an id, the key is the wrapper's identity hash, so it stays stable only
     * while the same item instance is kept.
     */
    private fun itemKey(item: IUiType<*>): String =
        (item.data as CollectionAppData).appInfo?.id?.toString() ?: "item-${System.identityHashCode(item)}"
}
