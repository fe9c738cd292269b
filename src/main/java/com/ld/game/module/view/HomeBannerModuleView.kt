/*
 * Shows a home-page banner carousel and keeps a poster background in step with its scrolling.
 * onBind shows any cached banner list at once. When the module has no data yet, it also loads the
 * group's module data in a coroutine, flattens it into banners, caches it and shows it on the main
 * thread. setData wires clicks and tracking, builds the looping auto-play pager and reports scroll
 * progress to the poster listener. The carousel's auto-play stops on pause and restarts on resume.
 */
package com.ld.game.module.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import constants.CacheKeys
import com.ld.common.appcenter.CollectionItemType
import com.ld.common.appcenter.bean.HomeBannerBean
import com.ld.common.appcenter.bean.YunGameInfo
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.dpToPxInt
import com.ld.common.utils.LogUtils
import com.ld.game.R
import com.ld.game.databinding.ViewHomeModuleBannerBinding
import com.ld.game.module.adapter.HomeBannerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.BannerModule
import model.toHomeBanners
import listener.HomePosterListener
import route.RouteComponent
import settings.AppSettings
import app.track.PageTracker

class HomeBannerModuleView(
    context: Context,
    attrs: AttributeSet? = null
) : BaseModuleView<ViewHomeModuleBannerBinding, BannerModule>(context, attrs), PageTracker {

    /**
     * Poster updates are skipped while no listener is set through setHomePosterListener.
     */
    private var posterHandler: HomePosterListener? = null  // 海报背景控制
    /**
     * The last left and right URLs sent to the listener, so that updatePoster only resends a
     * poster when it changes.
     */
    private var curLeftUrl: String = ""
    private var curRightUrl: String = ""
    /**
     * Read by the page callback registered once in setData, so each setData call that swaps this
     * list also changes what the callback uses.
     */
    private var banners: List<HomeBannerBean> = emptyList()
    /**
     * setData can run twice per bind (cached list, then fetched list); this flag keeps the pager
     * from collecting duplicate page callbacks.
     */
    private var pageCallbackRegistered = false

    /**
     * Sends a click event for the group's style code; obj is an empty map when no cloud-game info
     * is passed, as for placeholder items.
     */
    private fun cloudGameViewClick(index: Int, title: String?, cloudGameListBean: YunGameInfo?) {
        val styleCode = styleModule.group.getStyleCode()
        val map = if (cloudGameListBean != null) {
            mapOf(
                "obj_type" to title,
                "obj_unique" to cloudGameListBean.gameId,
                "game_package_name" to cloudGameListBean.packageName,
                "index" to index
            )
        } else {
            emptyMap<String, Any?>()
        }
        trackClickView(mapOf("page_site" to styleCode, "obj" to map))
    }

    internal fun setData(bannerList: List<HomeBannerBean>) {
        //配置轮播
        val banner = mBinding.b
        val bannerAdapter = HomeBannerAdapter(styleModule.group.getStyleCode())
        // This listener indexes the list passed to this call, and the tracked index is one-based,
        // so the first page reports 1.
        banner.setOnPageClickListener { view, position ->
            val dataBean = bannerList[position]
            val itemType = dataBean.itemType
            // Cloud-game items open the details page for their package name, placeholder items
            // follow their jump link, and other types are ignored.
            if (itemType == CollectionItemType.CLOUD_GAME.value) {
                ActivityARouterHelper.launcherCloudGameDetails(dataBean.yunGameInfo?.packageName)
                cloudGameViewClick(position + 1, dataBean.itemType, dataBean.yunGameInfo)
            } else if (itemType == CollectionItemType.PLACEHOLDER.value) {
                // 跳转活动
                RouteComponent.handleLink(dataBean.jumpLink)
                cloudGameViewClick(position + 1, dataBean.itemType, null)
            }
        }
        banners = bannerList
        if (!pageCallbackRegistered) banner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                updatePoster(position, positionOffset, banners)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                posterHandler?.setCurrentPoster(banners[position].topAtmosphereImage)
            }
        })
        pageCallbackRegistered = true
        mBinding.c.setIndicatorGap(dpToPxInt(4))
        banner.setAdapter(bannerAdapter)
            .setAutoPlay(true)
            .setCanLoop(true)
            .setScrollDuration(500)
            .setInterval(5000)
            .setPageMargin(dpToPxInt(16))
            .setRevealWidth(dpToPxInt(0))
            .setPageStyle(0)
            .setIndicatorSliderGap(dpToPxInt(4))
            .setIndicatorView(
                mBinding.c.setIndicatorDrawable(
                    R.drawable.recommend_indicator_unselect,
                    R.drawable.recommend_indicator_selected
                )
            )
            .create(bannerList)
        // Only sets a first poster when there are banners to index.
        if (bannerList.isNotEmpty())
            posterHandler?.setCurrentPoster(bannerList[banner.currentItem].topAtmosphereImage)
    }

    private fun updatePoster(position: Int, positionOffset: Float, list: List<HomeBannerBean>) {
        // The modulo wraps the last page onto the first: with 3 banners and position 2, current is
        // 2 and next is 0.
        val currentPosition = position % list.size
        val nextPosition = (position + 1) % list.size
        val left = list[currentPosition].topAtmosphereImage
        val right = list[nextPosition].topAtmosphereImage
        // 海报
        if (curLeftUrl != left) {
            curLeftUrl = left
            posterHandler?.setCurrentPoster(left)
        }
        if (curRightUrl != right) {
            curRightUrl = right
            posterHandler?.setNextPoster(right)
        }
        // The offset goes out on every scroll event so the listener can blend the two posters.
        posterHandler?.setScrollOffset(positionOffset)
    }

    override fun onBind(styleModule: BannerModule) {
        LogUtils.info(TAG, "onBind")
        // Loads only when the module holds no banners yet; once loaded, the result is stored in
        // datas, so later binds skip the load.
        if (styleModule.datas.isEmpty()) {
            val group = styleModule.group
            singleLaunch({
                val moduleBeans = getModuleData(group)
                // Joins the apps of every module bean into one banner list; a null or empty result
                // gives an empty list.
                val bannerBeans =
                    if ((moduleBeans?.size
                            ?: 0) > 0
                    ) {
                        val value = ArrayList<HomeBannerBean>()
                        moduleBeans?.forEach {
                            value.addAll(it.apps.toHomeBanners())
                        }
                        value
                    } else {
                        emptyList<HomeBannerBean>()
                    }
                // The view is changed on the main thread, and the result is saved both to the
                // module and to the cache before it is shown.
                withContext(Dispatchers.Main) {
                    LogUtils.info(TAG, "banners size: ${bannerBeans.size}")
                    styleModule.datas = bannerBeans
                    AppSettings.getInstance().putList(CacheKeys.HOME_BANNERS, bannerBeans)
                    setData(bannerBeans)
                }
            })
        }
        // Runs on every bind, so cached banners appear before a pending load replaces them.
        AppSettings.getInstance().getList<HomeBannerBean>(CacheKeys.HOME_BANNERS)?.let { banners ->
            setData(banners)
        }
    }

    override val pageName: String
        get() = "cloud_game_index"

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        LogUtils.debug(TAG, "onPause")
        // Stops auto-play while the owner is paused; onResume starts it again.
        mBinding.b.stopLoop()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        LogUtils.debug(TAG, "onResume")
        mBinding.b.startLoop()
    }

    override fun onViewCreated() {
    }

    fun setHomePosterListener(listener: HomePosterListener) {
        posterHandler = listener
    }

    override fun getBinding(inflater: LayoutInflater): ViewHomeModuleBannerBinding {
        return ViewHomeModuleBannerBinding.inflate(inflater)
    }
    
}
