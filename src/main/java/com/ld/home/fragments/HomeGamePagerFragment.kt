/*
 * Builds the home game tab: a banner carousel, a single top banner, a stack of game sections and a
 * VIP button, with a scroll listener that fades the home top bar and sends scroll analytics. In
 * initViewObservable the fragment registers as a game WebSocket listener, attaches the scroll
 * listener and subscribes to the view model's game, banner and top-banner LiveData; each
 * successful response rebuilds its views. initData starts those loads and, in a coroutine, fetches
 * VIP and system info, stores them in UserConfig and posts bus event 66, which the observer from
 * initViewObservable uses to show or hide the VIP button. Bus event 61 opens a maintenance dialog,
 * but only while its subscription is live between onResume and onStop.
 */
package com.ld.home.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.view.View

import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ActivityUtils
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.event.LDReportEvent
import com.ld.common.event.RxBus
import com.ld.common.ui.LinkHandler
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.ui.dialog.LoadingAdsDialog
import com.ld.common.utils.AnalyticsUtils
import com.ld.common.utils.ResUtils
import com.ld.home.HomeFragment
import com.ld.home.adapter.BannerAdapter
import com.ld.home.api.SystemBean
import com.ld.home.databinding.FragmentHomeGameBinding
import com.ld.home.view.HotGameStyle1Layout
import com.ld.home.view.HotGameStyle2Layout
import com.ld.home.view.HotGameStyle3Layout
import com.ld.home.viewmodel.HomeGameViewModel
import com.ld.network.entity.QueueSuccess
import com.ld.playgame.YunGameControlActivity
import com.ld.playgame.bean.VipInfoBean
import com.ld.playgame.websocket.GameWebSocketClient
import com.ld.playgame.websocket.GameWebSocketListener

import image.ImageLoader

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.jessyan.autosize.utils.AutoSizeUtils

import report.EventReporter

import service.ServiceManager
import service.UserConfig

/**
 * 首页游戏列表面板
 */
class HomeGamePagerFragment : ViewBindingFragment<HomeGameViewModel, FragmentHomeGameBinding>(FragmentHomeGameBinding::inflate),
    GameWebSocketListener {
    /**
     * Subscription to bus event 61; replaced on each onResume and disposed in onStop, so the
     * maintenance dialog can only open while the fragment is resumed.
     */
    private var disposable: Disposable? = null
    /**
     * Dismissed and cleared when a queue success arrives; null means there is nothing to dismiss.
     */
    private var loadingDialog: LoadingAdsDialog? = null

    /**
     * 主线程空闲时回调
     */
    private val idleHandler = MessageQueue.IdleHandler {
        viewModel.onIdle(context)
        false
    }

    /**
     * 点击会员
     */
    private fun onVipButtonClick(view: View) {
        ActivityARouterHelper.launcherNewVipPage()
    }

    /**
     * 滑动列表
     */
    private fun onScroll(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Only the first fragment of the parent manager is checked; if it is not a HomeFragment,
        // neither the alpha update nor the scroll report happens.
        val fragments = parentFragmentManager.fragments
        val homeFragment = fragments.firstOrNull() as? HomeFragment
        if (homeFragment != null) {
            // Alpha rises linearly with scrollY and reaches 255 after 300 dp of scrolling, clamped
            // to 0..255 below.
            var alpha = scrollY * AutoSizeUtils.dp2px(requireActivity(), 255f) / AutoSizeUtils.dp2px(requireActivity(), 300f)
            if (alpha < 0) alpha = 0
            if (alpha > 255) alpha = 255
            homeFragment.updateTopBarAlpha(alpha)
            if (viewModel.shouldReportScroll(scrollY)) {
                LDReportEvent.EVENT_SLIDE_UP.run {
                    val bundle = Bundle()
                    // Integer division floors to a multiple of 1000, e.g. scrollY 2750 reports
                    // 2000.
                    val minute = scrollY / 1000 * 1000
                    bundle.putInt("EVENT_SLIDE UP", minute)
                    AnalyticsUtils.logEvent(eventName, bundle)
                    // The same floored value goes to the event tracker, as a string.
                    EventReporter.getInstance().track("user_operation", HashMap<String, Any>().apply {
                        put("operation_event", eventName)
                        put("height", minute.toString())
                    })
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.vip.setOnClickListener {
            onVipButtonClick(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initViewObservable, so callbacks stop once the view is
        // gone.
        GameWebSocketClient.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Disposing the previous subscription first keeps a single event-61 subscription across
        // repeated resumes.
        disposable?.apply {
            if (!isDisposed) dispose()
        }
        addDisposable(RxBus.observe(61).g {
            // No dialog is shown while the game control activity is on top.
            if (ActivityUtils.getTopActivity() is YunGameControlActivity) return@g
            CommonDialog2.show(
                requireActivity().supportFragmentManager,
                getString(com.ld.common.R.string.note_alert_device_maintain),
                resources.getString(com.ld.common.R.string.game_page_maintain_content),
                resources.getString(com.ld.common.R.string.dialog_iknow),
                "Discord",
                iconRes = com.ld.common.R.mipmap.ic_discord
            ) {
                // The link opened is the Discord URL stored in UserConfig.
                ActivityARouterHelper.launchWeb("Discard", ServiceManager.get(UserConfig::class.java).getDiscordUrl(), null)
            }
        }.i().also { disposable = it })
    }

    override fun onStop() {
        super.onStop()
        // Ends the event-61 subscription started in onResume.
        disposable?.apply {
            if (!isDisposed) dispose()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViewObservable() {
        GameWebSocketClient.register(this)
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScroll(
                v,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        })

        // Each successful response clears the container before adding sections, so a refresh
        // replaces sections instead of appending duplicates.
        viewModel.gameList.observe(this) { response ->
            if (response.isSuccess() && !isDetached) {
                binding.gameContainer.removeAllViews()
                response.data?.onEach {
                    // Type 1 maps to style 2, type 2 to style 1 and type 4 to style 3; any other
                    // type adds no view.
                    when (it.type) {
                        1 -> {
                            binding.gameContainer.addView(HotGameStyle2Layout(requireActivity()).apply {
                                setData(it)
                            })
                        }

                        2 -> {
                            // Unlike the other two styles, this layout is attached before its data
                            // is set.
                            val layout = HotGameStyle1Layout(requireActivity())
                            binding.gameContainer.addView(layout)
                            layout.setData(it)
                        }

                        4 -> {
                            binding.gameContainer.addView(HotGameStyle3Layout(requireActivity()).apply {
                                setData(it)
                            })
                        }
                    }
                }
                // Queued on every successful rebuild, so each rebuild triggers one onIdle call.
                Looper.myQueue().addIdleHandler(idleHandler)
            }
        }

        // Every successful response creates a new adapter and click listener bound to that
        // response's list.
        viewModel.bannerList.observe(this) { response ->
            if (response.isSuccess() && !isDetached) {
                val topList = response.data

                binding.indicator.setIndicatorGap(AutoSizeUtils.dp2px(requireActivity(), 8f))
                binding.indicator.j(AutoSizeUtils.dp2px(requireActivity(), 6f))
                val adapter = BannerAdapter(requireActivity())
                binding.banner.setOnPageClickListener { _, pos ->
                    val item = topList?.get(pos)
                    LinkHandler.handleLink(item?.linkType ?: 0, item?.url ?: "", item?.title ?: "")
                    viewModel.reportBannerClick(item?.id)
                    EventReporter.getInstance().track("user_operation", HashMap<String, Any>().apply {
                        // Recorded as name#id; missing fields appear as null in the string.
                        put("banner", "${item?.name}#${item?.id}")
                        put("operation_event", LDReportEvent.EVENT_BANNER_CLICK.eventName)
                    })
                }
                binding.banner.setAdapter(adapter).setAutoPlay(true).setIndicatorSliderColor(
                    ResUtils.getColor(com.ld.common.R.color.home_pager_indicator_color),
                    ResUtils.getColor(com.ld.common.R.color.home_pager_indicator_color)
                ).setIndicatorSliderRadius(AutoSizeUtils.dp2px(requireActivity(), 8f))
                    .setIndicatorView(
                        binding.indicator.setIndicatorDrawable(
                            com.ld.common.R.drawable.ic_indicator_normal,
                            com.ld.common.R.drawable.ic_indicator_selected
                        )
                    ).create(topList)
            }
        }

        viewModel.topBannerList.observe(this) { response ->
            if (response.isSuccess() && !isDetached) {
                // Only the first item is used; an empty or null list leaves item null, so the
                // image loads with a null source and the title is cleared.
                val item = response.data?.firstOrNull()

                //刷新首页顶部广告
                ImageLoader.loadImage(requireActivity(), item?.img, binding.topBanner.image, me.kang.engine.R.drawable.placeholder_home_top_white)
                // The click handler captures the item from this response; a later response sets a
                // new listener.
                binding.topBanner.image.setOnClickListener {
                    LinkHandler.handleLink(item?.linkType ?: 0, item?.url ?: "", item?.title ?: "")
                    viewModel.reportBannerClick(item?.id)
                }
                //刷新首页顶部广告标题
                binding.topBanner.title.text = item?.name
            }
        }

        // The refresh block reloads the game list with true and both banner lists; the results
        // reach the screen through the observers above.
        binding.refreshLayout.i0 {
            viewModel.reloadGameList(true)
            viewModel.loadBannerList()
            viewModel.loadTopBanner()
            binding.refreshLayout.c()
        }

        // 会员信息变化，控制 vip 按钮显示
        RxBus.observe(66).g {
            // The button shows for level 0 or the default -1 stored when VIP info is missing, and
            // hides for level 1 and above.
            val level = ServiceManager.get(UserConfig::class.java).getVipLevel()
            binding.vip.isVisible = level < 1
        }.i().apply(::addDisposable)
    }

    override fun initData() {
        viewModel.loadGameList()
        viewModel.loadBannerList()
        viewModel.loadTopBanner()

        // Runs on the main dispatcher; VIP info is requested first, then the system config, one
        // after the other.
        lifecycleScope.launch(Dispatchers.Main) {
            val vipInfo = viewModel.getVipInfo()
            val system = viewModel.getSystemConfig()
            // A missing config stores an empty property3.
            val property3 = (system?.data as SystemBean?)?.property3 ?: ""
            ServiceManager.get(UserConfig::class.java).setSystemProperty3(property3)
            ServiceManager.get(UserConfig::class.java).setVipLevel((vipInfo?.data as VipInfoBean?)?.level ?: -1)
            // Posted after both values are stored, so the event-66 observer reads the new VIP
            // level.
            RxBus.getDefault().post(66, Any())
        }
    }

    /**
     * The type and queueSuccess arguments are ignored; any queue success closes the dialog and
     * drops the reference.
     */
    override fun onQueueSuccess(type: Int, queueSuccess: QueueSuccess) {
        loadingDialog?.dismissSafely()
        loadingDialog = null
    }
}
