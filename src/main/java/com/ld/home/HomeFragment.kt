/*
 * Builds the home screen: a collapsing app bar whose scroll offset fades in the title bar and
 * swaps the status bar and icon themes, a banner carousel, a quick-start favorites area, an
 * announcement strip, an unread-message badge, a floating face item and a tab pager of category
 * fragments. HomeViewModel LiveData and LiveEventBus channels, observed in initViewObservable,
 * feed each section. refreshData and the refresh layout's callback fill them by triggering the
 * view model loads. statusBarLightMode is shared by updateStatusBar and onResume, and showFace and
 * hideFace each keep a per-view in-progress flag.
 */
package com.ld.home

import session.UserSession
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import anim.SimpleAnimatorListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.BannerItem
import com.ld.game.bean.GameTabsBean
import com.ld.common.event.LDReportEvent
import com.ld.common.ui.adapter.NestedFragmentStateAdapter
import com.ld.common.ui.indicator.CommonPagerIndicator
import com.ld.common.utils.AnalyticsUtils
import com.ld.common.utils.FragmentUtils
import com.ld.common.utils.ResourceUtils
import com.ld.home.adapter.BannerAdapter
import com.ld.home.databinding.FragmentHomeBinding
import com.ld.home.fragments.HomeFragmentStyle1
import com.ld.home.fragments.HomeFragmentStyle2
import com.ld.home.view.ArticleTabTitleView
import com.ld.home.viewmodel.HomeViewModel
import constants.SpKeys
import image.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs
import me.jessyan.autosize.utils.AutoSizeUtils
import me.kang.engine.hide
import me.kang.engine.makeInvisible
import me.kang.engine.show
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import router.DeepLinkRouter
import statusbar.StatusBarHelper
import settings.AppSettings as SpUtils
import tracker.EventTracker

@Route(path = "/module_home/home")
class HomeFragment : ViewBindingFragment<HomeViewModel, FragmentHomeBinding>(FragmentHomeBinding::inflate) {

    /**
     * Exposes the base class's mViewModel publicly under a typed name.
     */
    val homeViewModel: HomeViewModel
        get() = mViewModel
    /**
     * Rebuilt on every setupTabs call; null until tabs have been set up once.
     */
    private var vpNavigator: CommonNavigator? = null
    /**
     * Tracks which status bar mode and icon set is applied, so updateStatusBar switches only when
     * alpha crosses 100 rather than on every scroll tick.
     */
    private var statusBarLightMode: Boolean = false
    /**
     * Keyed by view and set by showFace's animator listener: true from animation start to end, so
     * a repeated showFace on the same view is ignored while one is running.
     */
    val hideFaceAnimatorInProcess = HashMap<View, Boolean>()
    /**
     * Same per-view flag as above, but set and checked by hideFace.
     */
    var showFaceAnimatorInProcess = HashMap<View, Boolean>()

    /**
     * Forwards every ViewPager2 callback of the tab pager to the magic indicator, so the tab strip
     * follows swipes as well as taps.
     */
    private val onPageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            mBinding.magicIndicator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            mBinding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)

        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            mBinding.magicIndicator.onPageSelected(position)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the fragment has no context, the elvis return leaves initView at once, so none of the
        // listeners below are installed.
        mBinding.titleBar.setPadding(0, StatusBarHelper.getStatusBarHeight(context ?: return), 0, 0)
        val layoutParams = mBinding.viewBasic.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = StatusBarHelper.getStatusBarHeight(context ?: return)
        mBinding.viewBasic.layoutParams = layoutParams
        // The offset is zero when the app bar is fully expanded and grows negative as content
        // scrolls up.
        mBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            // Scroll distance mapped to a 0..255 alpha, saturating at 500px
            var alpha = abs(verticalOffset) / 500.0f * 255
            if (alpha < 0) {
                alpha = 0F
            }
            // Clamps the value: an offset of -800 gives 408, capped to 255. An offset of -250
            // gives 127.5, truncated to 127 by toInt, which is above the 100 threshold in
            // updateStatusBar.
            alpha = if (alpha > 255) {
                255F
            } else {
                alpha
            }
            updateStatusBar(alpha.toInt())
        })

        mBinding.messageImage.setOnClickListener {
            // The first lambda runs when login is required; the second runs for a logged-in user.
            // The message page opens and the badge is hidden only in that second case.
            FragmentUtils.checkLogin({
                ActivityARouterHelper.launcherLogin()
            }) {
                ActivityARouterHelper.launcherMessage()
                mBinding.tvMsgNumber.makeInvisible()
            }
        }

        mBinding.tvMsgNumber.setOnClickListener {
            // Lets the badge share the icon's click behaviour, including the login check.
            mBinding.messageImage.performClick()
        }

        mBinding.searchImage.setOnClickListener {
            // Both the analytics event and the tracker report are sent before the login check, so
            // they are recorded even when the user is sent to login instead.
            AnalyticsUtils.logEvent(
                LDReportEvent.EVENT_QUERY_HOME.eventName, null
            )
            EventTracker.getInstance()
                .report("user_operation", ArrayMap<String, Any>().apply {
                    put(
                        "operation_event", LDReportEvent.EVENT_QUERY_HOME.eventName
                    )
                })
            FragmentUtils.checkLogin({
                ActivityARouterHelper.launcherLogin()
            }) {
                ActivityARouterHelper.launchGameSearch()
            }
        }

        // The tracker report is sent whether or not the user is logged in; the community page
        // opens only after the login check passes.
        mBinding.rewardImage.setOnClickListener {
            EventTracker.getInstance().report("user_operation", ArrayMap<String, Any>().apply {
                put(
                    "operation_event", LDReportEvent.EVENT_TASK_CLICK.eventName
                )
            })
            FragmentUtils.checkLogin({
                ActivityARouterHelper.launcherLogin()
            }) {
                ActivityARouterHelper.launcherCommunity()
            }
        }

        mBinding.vipTip.setOnClickListener {
            ActivityARouterHelper.launcherNewVipPage()
        }

        // The lambda reloads banners, favorites and tabs, then calls d on the same layout. Without
        // a context the lambda returns before loadTabs and d.
        mBinding.refreshLayout.k0 {
            mViewModel.loadBanners()
            mViewModel.loadFavorites()
            mViewModel.loadTabs(context ?: return@k0)
            mBinding.refreshLayout.d()
        }
    }

    /**
     * Applies alpha in the range 0..255 to the title bar background. Crossing 100 in either
     * direction switches the status bar mode and swaps all four icons between their dark and light
     * drawables. Any exception is swallowed, and a missing activity returns before anything
     * changes.
     */
    private fun updateStatusBar(alpha: Int) {
        try {
            mBinding.titleBar.setBackgroundColor(
                ContextCompat.getColor(
                    activity ?: return, com.ld.common.R.color.color_f2f2f2
                )
            )
            // The background color is set first so that this alpha applies to a fresh color
            // drawable.
            mBinding.titleBar.background.alpha = alpha
            if (alpha > 100) {
                if (!statusBarLightMode) {
                    StatusBarHelper.setLightMode(FragmentUtils.activityOf(this))
                    statusBarLightMode = true
                    mBinding.vipTip.setImageResource(R.drawable.vip_logo_dark)
                    mBinding.rewardImage.setImageResource(R.drawable.ic_community_home_dark)
                    mBinding.searchImage.setImageResource(R.drawable.ic_search_dark)
                    mBinding.messageImage.setImageResource(R.drawable.ic_message_dark)
                }
            } else {
                if (statusBarLightMode) {
                    StatusBarHelper.setDarkMode(FragmentUtils.activityOf(this))
                    statusBarLightMode = false
                    mBinding.vipTip.setImageResource(R.drawable.vip_logo_white)
                    mBinding.rewardImage.setImageResource(R.drawable.ic_community_home)
                    mBinding.searchImage.setImageResource(R.drawable.ic_search)
                    mBinding.messageImage.setImageResource(com.ld.common.R.drawable.ic_msg)
                }
            }
        } catch (ignored: Throwable) {

        }

    }

    /**
     * Reapplies the status bar mode recorded by updateStatusBar when the fragment resumes. Only
     * the light-mode call is wrapped in try/catch.
     */
    override fun onResume() {
        super.onResume()
        if (statusBarLightMode) {
            try {
                StatusBarHelper.setLightMode(FragmentUtils.activityOf(this))
            } catch (ignored: Throwable) {
            }
        } else {
            StatusBarHelper.setDarkMode(FragmentUtils.activityOf(this))
        }
    }

    override fun initViewObservable() {
        // 分类列表初始化HomeTab
        mViewModel.tabsLiveData().observe(this) {
            // setupTabs rebuilds the pager adapter and navigator on each emission.
            setupTabs(it)
        }

        // 轮播图
        mViewModel.bannerLiveData().observe(this) { bannerList ->
            if (bannerList.isNullOrEmpty() || this.isDetached) {
                return@observe
            }
            mBinding.drawableIndicator.setIndicatorGap(AutoSizeUtils.dp2px(activity, 8f))
            mBinding.drawableIndicator.j(AutoSizeUtils.dp2px(activity, 6f))

            val bannerAdapter = BannerAdapter(activity ?: return@observe)
            // The click handler captures this emission's list, so a position indexes into the list
            // the carousel was built from.
            mBinding.bannerViewPager.setOnPageClickListener { _, position ->
                val bannerItem = bannerList[position]
                DeepLinkRouter.route(
                    bannerItem.linkType, bannerItem.url, bannerItem.title
                )
                // Two separate reports go out per click: one with the banner name and id joined by
                // "#", and one generic home event.
                EventTracker.getInstance().report("user_operation", ArrayMap<String, Any>().apply {
                    put("banner", bannerItem.name + "#" + bannerItem.id)
                    put(
                        "operation_event", LDReportEvent.EVENT_BANNER_CLICK.eventName
                    )
                })
                EventTracker.getInstance().report("user_operation", ArrayMap<String, Any>().apply {
                    put(
                        "operation_event", LDReportEvent.EVENT_HOME.eventName
                    )
                })
            }
            // create(bannerList) comes last in the chain, after the adapter, autoplay, indicator
            // colors, radius and indicator view are configured.
            mBinding.bannerViewPager.setAdapter(bannerAdapter).setAutoPlay(true)
                .setIndicatorSliderColor(
                    ResourceUtils.getColor(com.ld.common.R.color.home_pager_indicator_color),
                    ResourceUtils.getColor(com.ld.common.R.color.home_pager_indicator_color)
                )
                .setIndicatorSliderRadius(AutoSizeUtils.dp2px(activity, 8f))
                .setIndicatorView(
                    mBinding.drawableIndicator.setIndicatorDrawable(
                        com.ld.common.R.drawable.ic_home_indicator_unselect,
                        com.ld.common.R.drawable.ic_home_indicator_selected,
                    )
                )
                .create(bannerList)
            mBinding.bannerViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Reads the LiveData's current value rather than the captured list; getOrNull
                    // gives null for an out-of-range position, and the background is then loaded
                    // with a null image.
                    val item =
                        mViewModel.bannerLiveData().value?.getOrNull(position)
                    ImageLoader.loadBackground(
                        context, item?.img, mBinding.backgroundImage
                    )
                }
            })
        }

        mViewModel.favoriteLiveData().observe(this) { quickStartList ->
            if (quickStartList.isNullOrEmpty()) {
                mBinding.layoutQuickStart.mBinding.groupQuickStartInit.show()
                mBinding.layoutQuickStart.mBinding.rvQuickStart.hide()
                mBinding.layoutQuickStart.mBinding.emptyArea.setOnClickListener {
                    mBinding.layoutQuickStart.mBinding.addButton.performClick()
                }
                mBinding.layoutQuickStart.mBinding.addButton.setOnClickListener {
                    FragmentUtils.checkLogin({
                        ActivityARouterHelper.launcherLogin()
                    }) {
                        ActivityARouterHelper.launchGameSearchFromFavorite()
                    }
                }
            } else {
                mBinding.layoutQuickStart.mBinding.groupQuickStartInit.hide()
                mBinding.layoutQuickStart.mBinding.rvQuickStart.show()
                // In the filled state the add listener opens favorite search without a login
                // check, unlike the placeholder's add button.
                mBinding.layoutQuickStart.setData(quickStartList)
                mBinding.layoutQuickStart.setOnAddGameListener {
                    ActivityARouterHelper.launchGameSearchFromFavorite()
                }
                mBinding.layoutQuickStart.setOnDeleteGameListener { gameId ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Runs in a coroutine on the main dispatcher. Only a non-null, successful
                        // result reloads favorites; otherwise the result message, which may be
                        // null, is passed to the toast.
                        val result = mViewModel.deleteFavorite(gameId.toString())
                        if (result != null && result.isSuccess) {
                            mViewModel.loadFavorites()
                        } else {
                            ToastUtils.W(result?.msg)
                        }
                    }
                }
            }
        }

        // The event carries a game id as an Int. Adding it and then reloading favorites run in
        // order inside one coroutine, and the reload updates the quick-start section through the
        // favorites observer.
        LiveEventBus.get<Int>("EVENT_QUICK_START").observe(this) {
            lifecycleScope.launch(Dispatchers.Main) {
                mViewModel.addQuickStart(it.toString())
                mViewModel.loadFavorites()
            }
        }

        mViewModel.announceLiveData().observe(this) {
            // Every announcement emission, null included, triggers loadMessages(3) before anything
            // is shown.
            mViewModel.loadMessages(3)
            if (it != null) {
                // Only the first announcement is displayed; a null or empty list leaves the view
                // as it was.
                val nodesBean = it.getOrNull(0)
                if (nodesBean != null) {
                    mBinding.announceView.showAnnouncement(
                        nodesBean.msgContent
                    ) {
                        // Tapping routes only when linkType is positive: the strip hides, then
                        // routes with an empty link if msgLink is null and the title "Note".
                        if (nodesBean.linkType > 0) {
                            mBinding.announceView.hide()
                            DeepLinkRouter.route(nodesBean.linkType, nodesBean.msgLink ?: "", "Note")
                        }
                    }
                    mBinding.announceView.visibility = View.VISIBLE
                }
            }
        }

        mViewModel.messageLiveData().observe(this) {
            // The unread count is total messages minus the read count saved in settings. With 5
            // messages and 3 read the badge shows "2". With a null list and 3 read, num is -3, so
            // the badge is hidden even though its text is set.
            val readNum = SpUtils.getInstance().getInt(SpKeys.READ_MSG_NUM, 0)
            val num = (it?.size ?: 0) - readNum
            mBinding.tvMsgNumber.visibility = if (num > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            mBinding.tvMsgNumber.text = "$num"
        }

        LiveEventBus.get<BannerItem>("EVENT_GAME_FACE_FLOAT").observe(this) { item ->
            item?.run {
                mBinding.flFace.show()
                ImageLoader.loadImage(FragmentUtils.activityOf(this@HomeFragment), item.icon, mBinding.faceImage)

                mBinding.flFace.setOnClickListener {
                    EventTracker.getInstance().report("user_operation", ArrayMap<String, Any>().apply {
                        put(
                            "operation_event", LDReportEvent.EVENT_EGG_CLICK.eventName
                        )
                    })
                    DeepLinkRouter.route(
                        item.linkType, item.url, item.title
                    )
                }

                mBinding.closeImage.setOnClickListener {
                    mBinding.flFace.hide()
                }
            }
        }


    }


    /**
     * Builds one page per tab. A hot tab becomes HomeFragmentStyle1. Any other tab becomes
     * HomeFragmentStyle2 with the tab bean under "title" and its child tabs under "data".
     */
    private fun setupTabs(fetchResultList: List<GameTabsBean>) {

        val fragments = arrayListOf<Fragment>()
        fetchResultList.forEach {
            try {
                // An exception while building a page is swallowed, and that tab then gets no
                // fragment.
                if (it.isHot) {
                    fragments.add(HomeFragmentStyle1())
                } else {
                    fragments.add(HomeFragmentStyle2().apply {
                        val subCategory: ArrayList<GameTabsBean> = arrayListOf()
                        // Children are tabs from getAllTabs whose parent equals this tab's id,
                        // capped at five: 7 matches keep the first 5, and 3 matches keep all 3.
                        mViewModel.getAllTabs()
                            .filter { tabsBean -> tabsBean.parent == it.id }
                            .apply {
                                if (this.size < 5) {
                                    subCategory.addAll(this)
                                } else {
                                    subCategory.addAll(this.subList(0, 5))
                                }
                            }
                        val bundle = Bundle()
                        bundle.putSerializable("title", it)
                        bundle.putSerializable("data", subCategory)
                        arguments = bundle
                    })
                }
            } catch (ignored: Throwable) {
            }
        }
        mBinding.magicIndicator.setNavigator(vpNavigator)
        mBinding.communityPager.adapter = NestedFragmentStateAdapter(
            fragments,
            this
        )
        // A new navigator is created on every call, so the adapter below closes over this call's
        // fragments and fetchResultList.
        vpNavigator = CommonNavigator(context)

        vpNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count comes from the built fragments, while titles are looked up by
                // index in fetchResultList.
                return fragments.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                return CommonPagerIndicator(context).apply {
                    // Mode 2 is passed as is to CommonPagerIndicator, with an ic_home_indicator
                    // drawable sized 16dp by 4dp and no vertical offset. Without a context,
                    // getIndicator returns null.
                    this.mode = 2
                    this.indicatorDrawable = ContextCompat.getDrawable(
                        context ?: return null,
                        com.ld.common.R.drawable.ic_home_indicator
                    )
                    this.drawableHeight = AutoSizeUtils.dp2px(context, 4f).toFloat()
                    this.drawableWidth = AutoSizeUtils.dp2px(context, 16f).toFloat()
                    this.setYOffset(0F)
                }
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val view = ArticleTabTitleView(context)
                view.text = fetchResultList[index].name
                view.setTypeface(null, Typeface.BOLD)
                view.setSelectedColor(Color.parseColor("#121212"))
                view.setNormalColor(Color.parseColor("#999999"))
                // Tapping a title moves the pager to that index, and onPageListener then moves the
                // indicator.
                view.setOnClickListener {
                    mBinding.communityPager.currentItem = index
                }
                return view
            }
        }
        vpNavigator?.setLeftPadding(20)
        mBinding.magicIndicator.navigator = vpNavigator
        // Unregistering first keeps onPageListener registered once however many times the tabs are
        // rebuilt, so indicator callbacks are not duplicated.
        mBinding.communityPager.unregisterOnPageChangeCallback(onPageListener)
        mBinding.communityPager.registerOnPageChangeCallback(onPageListener)
    }

    /**
     * Messages load only when the session token is non-blank, and that same check is passed to
     * refreshLayout.k. Banners and favorites always reload; tabs load only if a context is
     * available.
     */
    override fun refreshData() {
        if (UserSession.token.isNotBlank()) {
            mViewModel.loadMessages(1)
        }
        mBinding.refreshLayout.k(UserSession.token.isNotBlank())
        mViewModel.loadBanners()
        mViewModel.loadFavorites()
        mViewModel.loadTabs(context ?: return)
    }

    /**
     * Gives outside callers the face container to pass to showFace and hideFace.
     */
    val faceView: View?
        get() = mBinding.flFace

    /**
     * Animates translationX to 200 over 800 ms while the alpha update lowers opacity. It does
     * nothing while an earlier showFace animation on the same view is still running; hideFace's
     * flag is not checked.
     */
    fun showFace(view: View) {
        if (hideFaceAnimatorInProcess[view] == true) {
            return
        }
        val animator = ObjectAnimator.ofFloat(view, "translationX", 200f)
        animator.duration = 800
        animator.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                hideFaceAnimatorInProcess[view] = true
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                hideFaceAnimatorInProcess[view] = false
            }
        })
        animator.addUpdateListener { applyFaceAlpha(animator.animatedValue, view) }

        animator.start()
    }

    /**
     * Animates translationX back to 0 over 800 ms, restoring opacity. It is skipped only while an
     * earlier hideFace animation on the same view is running.
     */
    fun hideFace(view: View) {
        if (showFaceAnimatorInProcess[view] == true) {
            return
        }
        val animator = ObjectAnimator.ofFloat(view, "translationX", 0f)
        animator.duration = 800
        animator.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                showFaceAnimatorInProcess[view] = true
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                showFaceAnimatorInProcess[view] = false
            }
        })
        animator.addUpdateListener { applyFaceAlpha(animator.animatedValue, view) }
        animator.start()
    }

    /**
     * Maps translation to opacity as 1 - x * 0.0025: x = 200 gives 0.5 and x = 0 gives 1. A value
     * that is not a Float is swallowed and the alpha is left unchanged.
     */
    private fun applyFaceAlpha(value: Any, view: View) {
        try {
            val animatedValue = value as Float
            view.alpha = 1 - (animatedValue * 0.0025f)
        } catch (ignored: Throwable) {
        }
    }
}
