/*
 * Shows one game's details: a collapsing header, a tab pager with a MagicIndicator strip, a follow
 * button and a download button, driven by events collected from GameDetailsViewModel. The layout
 * starts in a loading state, and a GameDetailLoaded event then picks error, empty or content,
 * builds the tab fragments and fills the header through bindData. The fields collectionAppData,
 * gameDynamic and dynamicTotal are written by event handlers and read later by the tab title
 * views, the tracking calls and toggleFollow. A follow request goes out from toggleFollow, and its
 * FollowResult then flips the follow state locally.
 */
package com.ld.game

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import session.UserSession
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.appbar.AppBarLayout
import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.appcenter.bean.GameDynamicBean
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.download.collectionToDownloadInfo
import com.ld.common.ext.dpToPx
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.launchFlowActivity
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ext.postDisableEdgeEffect
import com.ld.common.ui.adapter.CommonFragmentStateAdapter
import com.ld.common.ui.indicator.CommonPagerIndicator
import com.ld.common.utils.SystemBarUtil
import com.ld.game.databinding.ActivityGameDetailNewBinding
import com.ld.game.view.GameDetailTabTitleView
import com.ld.game.viewmodel.GameDetailsViewModel
import com.ld.game.viewmodel.GameDetailsViewModel.UiEvent
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import app.view2.ToastUtils2

class MobileGameDetailsActivity :
    ViewBindingActivity<GameDetailsViewModel, ActivityGameDetailNewBinding>(
        ActivityGameDetailNewBinding::inflate
    ) {

    /**
     * Empty when the extra is missing; used for both the detail request and the follow request.
     */
    private val gamePackageName by lazy {
        intent?.getStringExtra("packageName").orEmpty()
    }
    val language by lazy {
        intent?.getStringExtra("language").orEmpty()
    }
    /**
     * Compared case-insensitively with "gift" and "dynamic" to choose the tab opened after the
     * detail loads.
     */
    val tabName by lazy {
        intent.getStringExtra("tabName").orEmpty()
    }
    /**
     * May be null; it is only handed to the download button.
     */
    val positionName by lazy {
        intent.getStringExtra("positionName")
    }
    /**
     * First item of the loaded list; null until a non-empty GameDetailLoaded arrives, and read by
     * the tab badges, tracking and toggleFollow.
     */
    var collectionAppData: CollectionAppData? = null
    /**
     * Passed to buildTabFragments only when the detail event builds the adapter, so a value that
     * arrives later reaches only the refreshed tab titles.
     */
    var gameDynamic: GameDynamicBean? = null
    /**
     * Badge number for tab 1; it stays hidden while this is 0.
     */
    var dynamicTotal = 0

    /**
     * The top bars add the status bar height to their own height in initView instead.
     */
    override fun isTopInsetSkipped(): Boolean {
        return true
    }

    /**
     * Collects view model events for the activity's lifetime and wires the top follow button.
     */
    override fun initViewObservable() {
        launchFlowActivity {
            viewModel.events.collect { event ->
                when (event) {
                    is UiEvent.GameDetailLoaded -> {
                        val data = event.result
                        // A null result shows the error state, an empty or null list shows the
                        // empty state, and only a non-empty list builds tabs and binds the header.
                        if (data == null) {
                            binding.stateLayout.showError()
                        } else {
                            val list = data.list
                            if (list.isNullOrEmpty()) {
                                binding.stateLayout.showEmpty()
                            } else {
                                binding.stateLayout.showContent()
                                // Only the first entry of the list is used.
                                collectionAppData = list.firstOrNull()
                                // 初始化ViewPager2
                                binding.vpDetail.adapter = CommonFragmentStateAdapter(
                                    viewModel.buildTabFragments(
                                        collectionAppData,
                                        gameDynamic
                                    ),
                                    this@MobileGameDetailsActivity
                                )
                                // Refreshing the navigator makes it re-read viewModel.tabCount and
                                // rebuild title views, so the gift badge picks up the new
                                // collectionAppData.
                                binding.vpDetail.adapter?.notifyDataSetChanged()
                                binding.magicIndicator.navigator?.notifyDataSetChanged()
                                bindData()
                            }
                        }
                        // Worked even when loading failed. "Gift" with tabCount 3 gives 2; "gift"
                        // with tabCount 2 falls through to 0; "DYNAMIC" gives 1.
                        val tabIndex =
                            if (tabName.equals("gift", true) && viewModel.tabCount > 2) {
                                2
                            } else if (tabName.equals("dynamic", true)) {
                                1
                            } else {
                                0
                            }
                        // Tab 0 is the pager's default, so no switch is posted for it.
                        if (tabIndex > 0) {
                            // 延迟后切换到指定标签
                            binding.vpDetail.postDelayed({
                                binding.vpDetail.setCurrentItem(tabIndex, false)
                                binding.magicIndicator.navigator.onPageSelected(tabIndex)
                                binding.magicIndicator.navigator.onPageScrolled(
                                    tabIndex,
                                    0f,
                                    0
                                )
                            }, 50)
                        }
                    }

                    is UiEvent.GameDynamicLoaded -> {
                        gameDynamic = event.result
                        // A missing page or totalCount counts as 0, which hides the badge.
                        dynamicTotal = event.result?.page?.totalCount ?: 0
                        // Rebuilds the tab titles so tab 1 shows the new dynamicTotal.
                        binding.vpDetail.adapter?.notifyDataSetChanged()
                        binding.magicIndicator.navigator?.notifyDataSetChanged()
                    }

                    is UiEvent.FollowResult -> {
                        // On failure nothing changes; on success the state is flipped locally
                        // instead of being reloaded.
                        if (event.success) {
                            collectionAppData?.appInfo?.let { followInfo ->
                                followInfo.apply {
                                    // 本地更新关注状态
                                    isFollow = !isFollow     //关注/取消关注
                                    // A null follower count counts as 0; following at 10 stores 11
                                    // and shows a toast, and unfollowing stores 9 with no toast.
                                    val count = followerCount ?: 0L
                                    if (isFollow) {
                                        // 关注后粉丝数加一
                                        followerCount = count + 1
                                        ToastUtils2.show(getString(com.ld.common.R.string.game_followed))
                                    } else {
                                        //取消关注直接减去一个
                                        followerCount = count - 1
                                    }
                                    binding.tvFollow.text = getString(
                                        if (isFollow) com.ld.common.R.string.game_followed else com.ld.common.R.string.game_follow
                                    )
                                    // The left icon follows the same flag as the text.
                                    binding.tvFollow.helper.setIconNormalLeft(
                                        getDrawable(if (isFollow) R.drawable.ic_followed else R.drawable.ic_black_follow)
                                    )
                                    // Keeps the in-page info view in step with the top bar button.
                                    binding.gameInfoView.updateFollowStatus(
                                        followInfo.isFollow,
                                        followInfo.followerCount ?: 0L
                                    )
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
        // Debounced so rapid taps send one request.
        ClickUtils.applySingleDebouncing(binding.tvFollow) {
            toggleFollow(true) // true表示顶部区域
        }
        // Keeps pages within two of the current one alive, so with up to three tabs none is
        // recreated on a switch.
        binding.vpDetail.offscreenPageLimit = 2
    }

    override fun initData() {
        // Loading stays up until the first GameDetailLoaded event replaces it.
        binding.stateLayout.showLoading()
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.pageName = "game_details"
        // Each bar grows by the status bar height, e.g. 44 dp at density 2 with a 48 px status bar
        // gives 88 + 48 = 136 px.
        val statusBarHeight = SystemBarUtil.getStatusBarHeight(this)
        binding.clTopBar.layoutParams.height = dpToPxInt(44) + statusBarHeight
        binding.topSpace.layoutParams.height = dpToPxInt(40) + statusBarHeight
        binding.toolbar.layoutParams.height = dpToPxInt(44) + statusBarHeight
        // Both the floating and the top bar back buttons close the screen.
        ClickUtils.applySingleDebouncing(arrayOf<ImageView>(binding.ivFinish, binding.ivTopFinish)) {
            finish()
        }

        // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed, so ratio
        // runs from 0 to 1. The default AccelerateInterpolator squares it, so the bar shows once
        // ratio passes 0.5: with range 400, offset -200 gives 0.25 and stays hidden, and -240
        // gives 0.36 and shows.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = appBarLayout.totalScrollRange
            val ratio = -verticalOffset.toFloat() / scrollRange
            val interpolatedRatio = AccelerateInterpolator().getInterpolation(ratio)

            when {
                interpolatedRatio > 0.25f -> updateTopBar(show = true)
                else -> updateTopBar(show = false)
            }
        })
        // Built once here; getTitleView indexes it, so tabCount must never exceed its size.
        val titles = viewModel.buildTabTitles(this)

        binding.magicIndicator.navigator = CommonNavigator(this).run {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    // Read again on each navigator notifyDataSetChanged, so the tab count follows
                    // the view model.
                    return viewModel.tabCount

                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                    GameDetailTabTitleView(context).apply {
                        val title = titles[index]
                        setText(title)
                        // Tab 1 carries the dynamic count and tab 2 the gift count, e.g.
                        // dynamicTotal 8 renders the title followed by " 8" in a 12 dp font. If
                        // the font can't be loaded, the plain title set above stays.
                        when (index) {
                            1 -> {
                                // 为动态标签添加数字角标
                                if (dynamicTotal > 0) {
                                    val count = " $dynamicTotal"
                                    ResourcesCompat.getFont(context, com.ld.common.R.font.font_sans_400)
                                        ?.let { font ->
                                            SpanUtils.with(this)
                                                .append(title)
                                                .append(count)
                                                .setForegroundColor(context.getColor(com.ld.common.R.color.color_text_black_5))
                                                .setTypeface(font)
                                                .setFontSize(12, true)
                                                .create()
                                        }
                                }

                            }

                            2 -> {
                                // 为礼包标签添加数字角标
                                val giftCount = collectionAppData?.packageInfo?.count ?: 0
                                if (giftCount > 0) {
                                    // Same count as giftCount, already known here to be above 0.
                                    val count = " ${collectionAppData?.packageInfo?.count}"
                                    ResourcesCompat.getFont(context, com.ld.common.R.font.font_sans_400)
                                        ?.let { font ->
                                            SpanUtils.with(this)
                                                .append(title)
                                                .append(count)
                                                .setForegroundColor(context.getColor(com.ld.common.R.color.color_text_black_5))
                                                .setTypeface(font)
                                                .setFontSize(12, true)
                                                .create()
                                        }
                                }
                            }
                        }
                        setSelectedColor(context.resources.getColor(com.ld.common.R.color.color_text_black_2))
                        setNormalColor(context.resources.getColor(com.ld.common.R.color.color_text_black_4))
                        setOnClickListener {
                            // Uses the pager's default smooth scroll; onPageListener then updates
                            // the indicator.
                            binding.vpDetail.currentItem = index
                        }
                    }

                override fun getIndicator(context: Context): IPagerIndicator =
                    CommonPagerIndicator(context).apply {
                        setMode(2)
                        // Indicator image 40 by 12 dp, drawn 8 dp off its base line.
                        setIndicatorDrawable(this@run.resources.getDrawable(R.drawable.ic_detail_tab_select))
                        setDrawableHeight(dpToPx(12))
                        setDrawableWidth(dpToPx(40))
                        setYOffset(dpToPx(8))
                    }
            }
            // run returns the configured navigator so it can be assigned.
            this
        }
        // Forwards every pager scroll and selection event to the indicator strip, since the two
        // are not otherwise linked.
        binding.vpDetail.registerOnPageChangeCallback(onPageListener)
        binding.stateLayout.setRetryIds(com.ld.common.R.id.tv_state_refresh)
        // Retry re-requests the detail with the intent's package and language; the answer comes
        // back as GameDetailLoaded.
        binding.stateLayout.onRefresh {
            viewModel.getGameDetail(gamePackageName, language)
        }
        // Only tracks clicks: action 2 logs an app start and "app_start", 3 logs
        // "redirect_google", and any other action logs "INSTALL".
        binding.downloadButton.setClickCallback { action, pkgName ->
            when (action) {
                2 -> {
                    viewModel.trackAppStart(collectionAppData?.packageName)
                    viewModel.trackClickSite2(
                        "app_start", collectionAppData
                    )
                }

                3 -> {
                    viewModel.trackClickSite2(
                        "redirect_google",
                        collectionAppData
                    )
                }

                else -> {
                    viewModel.trackClickSite2("INSTALL", collectionAppData)
                }
            }

        }
        // Starts with the header expanded and the top bar hidden; updateTopBar switches this flag
        // as the bar appears.
        SystemBarUtil.setLightStatusBar(this, false)
        binding.vpDetail.postDisableEdgeEffect()
    }

    /**
     * Called only after content is shown; does nothing while collectionAppData is null.
     */
    private fun bindData() {
        collectionAppData?.let { appData ->
            // 初始化ViewModel的跟踪相关状态
            viewModel.trackPageView(appData)
            binding.bannerView.setData(appData) {
                viewModel.trackClickSite2("banner", appData)
            }
            // 设置关注状态view
            binding.gameInfoView.setData(appData) {
                toggleFollow(false)
            }

            // 加载游戏图标
            binding.ivGameImg.also {
                it.loadImageWithBuilder(
                    appData.appInfo?.iconUrl
                )
            }
            // 设置游戏名称
            binding.tvGameName.text = appData.appInfo?.name ?: appData.name
            // Only the followed state is applied here; otherwise the layout's default text and
            // selection remain.
            if (appData.appInfo?.isFollow == true) {
                // 已关注
                binding.tvFollow.text = getString(com.ld.common.R.string.game_followed)
                binding.tvFollow.isSelected = true
            }
            // 设置下载按钮数据
            binding.downloadButton.setData(
                this, appData.collectionToDownloadInfo(),
                positionName
            )
            // Matches the bottom mask to the download button as it is right after setData.
            binding.bottomMask.isVisible = binding.downloadButton.isVisible()
        }
    }

    /**
     * isTop only picks the tracking names. A missing follow flag counts as followed, so the
     * request asks to unfollow. Logged-out users are sent to login with no request.
     */
    fun toggleFollow(isTop: Boolean) {
        if (UserSession.isLoggedIn()) {
            val isFollowed = collectionAppData?.appInfo?.isFollow ?: true
            // 点击 follow按钮时埋点
            if (isTop) {
                val eventName = if (isFollowed) "button_unfollow_top"
                else "button_follow_top"
                viewModel.trackClickSite2(eventName, collectionAppData)
            } else {
                val eventName =
                    if (isFollowed) "button_unfollow"
                    else "button_follow"
                viewModel.trackClickSite2(eventName, collectionAppData)
            }
            // The reply arrives as FollowResult, which flips the local state.
            viewModel.isFollowGame(gamePackageName, !isFollowed)
        } else {
            ActivityARouterHelper.launcherLogin()
        }
    }

    /**
     * The top bar and the floating back button are always shown opposite each other. The light
     * status bar flag is on only while the bar is shown.
     */
    private fun updateTopBar(show: Boolean) {
        binding.clTopBar.visibility = if (show) View.VISIBLE else View.GONE
        binding.ivFinish.visibility = if (show) View.GONE else View.VISIBLE
        SystemBarUtil.setLightStatusBar(this, show)
    }

    /**
     * Fade in starts from alpha 0 and is skipped if the view is already visible. Fade out runs
     * only from visible and sets GONE when the animation ends.
     */
    fun animateVisibility(view: View, show: Boolean, duration: Long = 200) {
        if (show) {
            if (view.visibility == View.VISIBLE) return
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate()
                .alpha(1f)
                .setDuration(duration)
                .start()
        } else {
            if (view.visibility == View.VISIBLE) {
                view.animate()
                    .alpha(0f)
                    .setDuration(duration)
                    .withEndAction {
                        view.visibility = View.GONE
                    }.start()
            }
        }
    }

    /**
     * Assigned at construction, so it exists before initView registers it.
     */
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

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // 切换到礼包时埋点
            if (position == 2) {
                viewModel.trackClickSite2(
                    "module_gifts", collectionAppData
                )
            }
            // The gift mask fades in on any tab except the first and fades out on tab 0.
            animateVisibility(binding.viewGiftMask, position != 0)
            binding.magicIndicator.onPageSelected(position)
        }
    }
}
