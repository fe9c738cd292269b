/*
 * Shows a home screen of cloud-game modules in a RecyclerView, switching a state layout between
 * loading, error, empty and content as the view model's homeGroups emits. Banner module views call
 * back through the poster listener to load and crossfade two poster images. Vertical scrolling
 * builds an offset that, once past 12dp, switches the title bar to a light style and animates its
 * background alpha. The status bar style is reapplied in onResume. A remaining-time value in
 * seconds is shown as hours, minutes and seconds, and is reloaded on resume and on login.
 */
package com.ld.game

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.ld.common.appcenter.module.StyleModule
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.debouncingClick
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.utils.LogUtils
import com.ld.common.utils.SystemBarUtil
import com.ld.game.databinding.FragmentCloudGameMainBinding
import com.ld.game.databinding.ItemHomeModuleBannerBinding
import com.ld.game.databinding.ItemHomeModuleRankBinding
import com.ld.game.databinding.ItemHomeModuleRecommendBinding
import com.ld.game.viewmodel.CloudGameMainViewModel
import me.kang.engine.hide
import me.kang.engine.show
import session.UserSession
import listener.HomePosterListener
import model.BannerModule
import model.RankModule
import model.RecommendModule

class CloudGameMainFragment :
    ViewBindingFragment<CloudGameMainViewModel, FragmentCloudGameMainBinding>(FragmentCloudGameMainBinding::inflate),
    HomePosterListener {

    /**
     * Running sum of dy from onScrolled, never reset here, so it tracks net vertical travel since
     * the listener was added.
     */
    private var scrollOffset = 0
    private var alphaAnimator: ValueAnimator? = null
    /**
     * Last alpha written to the title background, used as the animator's start value so a reversed
     * fade begins where the previous one stopped.
     */
    private var headerAlpha = 0f
    /**
     * True while the title bar uses dark icons on a light background; compared with the requested
     * state so style work only runs on a change.
     */
    private var lightStyle = false

    override fun loadPosterRight(image: String) {
        binding.layoutPoster.posterRight.loadImageWithBuilder(image, 0, 0)
    }

    /**
     * An offset of 0 shows only the left poster and 1 only the right; for example 0.25 gives left
     * 0.75 and right 0.25.
     */
    override fun updatePosterAlpha(offset: Float) {
        binding.layoutPoster.posterLeft.alpha = 1f - offset
        binding.layoutPoster.posterRight.alpha = offset
    }

    override fun loadPosterLeft(image: String) {
        binding.layoutPoster.posterLeft.loadImageWithBuilder(image, 0, 0)
    }

    override fun initListener() {
        UserSession.loginLiveData.observe(this) { login ->
            LogUtils.debug(getClassName(), "loginLiveData, observe: $login")
            if (login) refreshLoginStatus()
        }
        viewModel.homeGroups.observe(this) { groups ->
            binding.refreshLayout.finishRefresh()
            when {
                // Null is treated as a failed load: the error state is shown only when no list is
                // displayed yet, so a failed refresh keeps the existing content.
                groups == null -> {
                    if (binding.rvModule.models.isNullOrEmpty()) {
                        binding.stateLayout.showError()
                        binding.layoutPoster.root.hide()
                    }
                }

                groups.isEmpty() -> {
                    binding.stateLayout.showEmpty()
                    binding.layoutPoster.root.hide()
                }

                else -> {
                    binding.stateLayout.showContent()
                    // Setting the cache size to the module count keeps every module view cached
                    // instead of rebinding it when scrolled back into view.
                    binding.rvModule.setItemViewCacheSize(groups.size)
                    binding.rvModule.models = groups
                    // Show poster after a brief delay
                    binding.layoutPoster.root.postDelayed({ binding.layoutPoster.root.show() }, 500)
                }
            }
        }
        binding.stateLayout.onRefresh { binding.refreshLayout.autoRefresh() }
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { viewModel.loadHomeGroups() }
        binding.rvModule.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollOffset += dy
                updateHeaderState()
            }
        })
        binding.layoutTitle.ivBack.setOnClickListener { requireActivity().finish() }
        binding.layoutTitle.ivSearch.setOnClickListener { ActivityARouterHelper.launchSearch(true) }
        viewModel.remainTime.observe(this) { time ->
            val hour = time / 3600
            val minute = (time % 3600) / 60
            val second = time % 60
            binding.tvHour.text = String.format("%02d", hour)
            binding.tvMinute.text = String.format("%02d", minute)
            binding.tvSecond.text = String.format("%02d", second)
        }
        binding.icTimeAdd.debouncingClick {
            ActivityARouterHelper.launcherCloudGameTimeBuy()
        }
    }

    override fun initData() {
        // Loading state is shown before the first request; later loads go through the refresh
        // layout, whose callback calls loadHomeGroups again.
        binding.stateLayout.showLoading(refresh = false)
        viewModel.loadHomeGroups()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Add status bar height to header
        val statusBarHeight = SystemBarUtil.getStatusBarHeight(requireActivity())
        // A 44dp bar plus the status bar height, so the title content sits below the status bar.
        binding.layoutTitle.titleBar.layoutParams.height = 44.dpToPxInt() + statusBarHeight

        // Seeds headerAlpha from the layout so the first animation starts from the alpha actually
        // shown.
        headerAlpha = binding.layoutTitle.titleBg.alpha

        // Setup RecyclerView with module binding
        binding.rvModule.linear().setup {
            addType<BannerModule>(R.layout.item_home_module_banner)
            addType<RecommendModule>(R.layout.item_home_module_recommend)
            addType<RankModule>(R.layout.item_home_module_rank)
            // Dispatches on the layout id registered with addType; only the banner also gets this
            // fragment as poster listener and the view lifecycle.
            onBind {
                when (itemViewType) {
                    R.layout.item_home_module_banner -> {
                        val homeBannerModuleView = getBinding<ItemHomeModuleBannerBinding>().banner
                        homeBannerModuleView.setHomePosterListener(this@CloudGameMainFragment)
                        homeBannerModuleView.bind(getModel<BannerModule>())
                        homeBannerModuleView.setupLifecycle(viewLifecycleOwner.lifecycle)
                    }

                    R.layout.item_home_module_recommend -> {
                        val moduleView = getBinding<ItemHomeModuleRecommendBinding>().recommend
                        moduleView.bind(getModel<RecommendModule>())
                    }

                    R.layout.item_home_module_rank -> {
                        val moduleView = getBinding<ItemHomeModuleRankBinding>().rank
                        moduleView.bind(getModel<RankModule>())
                    }
                }
            }
        }
        binding.stateLayout.setRetryIds(com.ld.common.R.id.tv_state_refresh)
    }

    private fun refreshLoginStatus() {
        viewModel.loadRemainTime()
    }

    override fun onResume() {
        super.onResume()
        updateStatusBarStyle()
        refreshLoginStatus()
        viewModel.refreshData()
    }

    private fun updateStatusBarStyle() {
        if (lightStyle) {
            SystemBarUtil.setLightStatusBar(requireActivity(), true)
            binding.layoutTitle.ivBack.imageTintList = ColorStateList.valueOf(
                resources.getColor(com.ld.common.R.color.color_90_black)
            )
            binding.layoutTitle.ivSearch.imageTintList =
                ColorStateList.valueOf(resources.getColor(com.ld.common.R.color.color_90_black))
            binding.layoutTitle.tvTitle.setTextColor(resources.getColor(com.ld.common.R.color.color_90_black))
        } else {
            SystemBarUtil.setLightStatusBar(requireActivity(), false)
            binding.layoutTitle.ivBack.imageTintList = ColorStateList.valueOf(Color.WHITE)
            binding.layoutTitle.ivSearch.imageTintList = ColorStateList.valueOf(Color.WHITE)
            binding.layoutTitle.tvTitle.setTextColor(Color.WHITE)
        }
    }

    private fun updateHeaderState() {
        if (isScrolledPastThreshold()) {
            applyHeaderState(1f, true)
        } else {
            applyHeaderState(0f, false)
        }
    }

    /**
     * With 12dp at 3x density, 36px, an offset of 37px counts as scrolled and 36px does not.
     */
    private fun isScrolledPastThreshold() = scrollOffset > 12.dpToPxInt()

    /**
     * Acts only when the light state changes. The animator is created once and reused; a running
     * fade is cancelled and restarted from the current headerAlpha, so scrolling back mid-fade
     * reverses smoothly.
     */
    private fun applyHeaderState(targetAlpha: Float, isLight: Boolean) {
        if (lightStyle != isLight) {
            lightStyle = isLight
            updateStatusBarStyle()
            if (alphaAnimator == null) {
                alphaAnimator = ValueAnimator().apply {
                    duration = 500
                    addUpdateListener { animation ->
                        setHeaderAlpha(animation.animatedValue as Float)
                    }
                }
            } else if (alphaAnimator!!.isRunning) {
                alphaAnimator!!.cancel()
            }
            alphaAnimator!!.setFloatValues(headerAlpha, targetAlpha)
            alphaAnimator!!.start()
        }
    }

    private fun setHeaderAlpha(alpha: Float) {
        // Skips writing when the animated value repeats the stored alpha.
        if (alpha == headerAlpha) return
        headerAlpha = alpha
        binding.layoutTitle.titleBg.alpha = alpha
    }
}
