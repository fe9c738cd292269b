/*
 * View model for a game detail screen. It loads game details, game dynamics, remaining time and
 * follow results through AppCenterModel or the base model. Each result is sent as a UiEvent on one
 * shared flow that the screen collects. buildTabFragments and buildTabTitles must agree: both add
 * the web tab only when WebView is available, and buildTabTitles stores the resulting count in
 * tabCount. The tracking helpers pass game object maps to the base class's track calls.
 */
package com.ld.game.viewmodel

import android.content.Context
import androidx.fragment.app.Fragment
import com.ld.common.R
import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.appcenter.bean.GameDynamicBean
import com.ld.common.appcenter.model.AppCenterModel
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.GameDetailBean
import com.ld.common.ext.launchMainInViewModel
import com.ld.common.utils.WebHelper
import com.ld.game.fragment.MobileGameDetailsFragment
import com.ld.game.fragment.MobileGameDynamicFragment
import com.ld.game.model.GameDetailsModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import tracker.bean.toGameTrackObj
import config.UrlConfig

class GameDetailsViewModel : BaseViewModel<GameDetailsModel>() {

    sealed interface UiEvent {
        data class GameDetailLoaded(val result: GameDetailBean?) : UiEvent
        data class GameDynamicLoaded(val result: GameDynamicBean?) : UiEvent
        data class RemainingTimeLoaded(val remainingTime: Long) : UiEvent
        data class FollowResult(val success: Boolean) : UiEvent
    }

    /**
     * With the default settings (no replay, no extra buffer), an event emitted while nothing is
     * collecting is dropped, and emit suspends until every active collector has received it.
     */
    private val mutableEvents = MutableSharedFlow<UiEvent>()
    val events: SharedFlow<UiEvent> = mutableEvents.asSharedFlow()

    private val appCenterModel: AppCenterModel by lazy { AppCenterModel() }

    override var pageName: String = "cloud_game_detail"

    companion object {
        const val DEFAULT_PAGE_SIZE = 20
    }

    var tabCount: Int = 0

    fun trackAppStart(packageName: String?) {
        if (!packageName.isNullOrEmpty()) {
            trackClick(
                "app_start",
                mutableMapOf<String, Any?>().apply {
                    put("game_package_name", packageName)
                }
            )
        }
    }

    fun trackViewClick(  gameId: Int?, viewId: String, source: String? = null) {
        // A null gameId becomes an empty obj_unique. The source key is added only when source is
        // non-empty.
        val mapObj = mutableMapOf<String?, Any?>("obj_type" to "cloud_game", "obj_unique" to (gameId?.toString() ?: ""))
        if (!source.isNullOrEmpty()) {
            mapObj["source"] = source
        }
        trackClickObj(mutableMapOf<String, Any?>("view_id" to viewId), mapObj)
    }

    fun trackGameTypeClick(gameId: Int?, gameType: String) {
        trackViewPageObj(mutableMapOf<String, Any?>(), mapOf<String?, Any?>("obj_type" to gameType, "obj_unique" to (gameId?.toString() ?: "")))
    }

    /**
     * 获取云游戏详情
     */
    fun getCloudGameDetail(packageName: String) {
        launchMainInViewModel {
            // Asks for details of a one-item package list with withDalmeRenInfo set. The emitted
            // data may be null.
            val result = appCenterModel.getGameDetails(arrayListOf(packageName), withDalmeRenInfo = true)
            mutableEvents.emit(UiEvent.GameDetailLoaded(result.data))
        }
    }

    /**
     * The order here (introduction, dynamics, then web) must match buildTabTitles. The web
     * fragment is added only when getWebFragment returns non-null.
     */
    fun buildTabFragments(detail: CollectionAppData?, dynamic: GameDynamicBean?): List<Fragment> {
        val fragments = mutableListOf<Fragment>()

        // 1. 游戏介绍永远展示
        fragments.add(MobileGameDetailsFragment.newInstance(detail))

        // 2. 游戏动态
        fragments.add(MobileGameDynamicFragment.newInstance(dynamic, detail?.packageName))

        // 3. 网页 tab：WebView 可用才加
        if (WebHelper.isWebViewAvailable()) {
            // A missing appInfo or seoUrl becomes an empty string before the URL is built.
            val seoUrl = detail?.appInfo?.seoUrl.orEmpty()
            ActivityARouterHelper.getWebFragment(UrlConfig.buildUrl(seoUrl))?.let(fragments::add)
        }
        return fragments
    }

    fun getGameDetail(packageName: String, language: String?) {
        launchMainInViewModel {
            // Fetches the first page of DEFAULT_PAGE_SIZE dynamics first. The details request
            // starts only after that event has been emitted, so collectors always see
            // GameDynamicLoaded before GameDetailLoaded.
            val dynamicResult = appCenterModel.getGameDynamics(packageName, 1, DEFAULT_PAGE_SIZE)
            mutableEvents.emit(UiEvent.GameDynamicLoaded(dynamicResult.data))

            // 获取游戏详情
            val gameDetailResult = appCenterModel.getGameDetails(arrayListOf(packageName), language)
            mutableEvents.emit(UiEvent.GameDetailLoaded(gameDetailResult.data))
        }
    }

    /**
     * 获取游戏动态
     */
    fun getGameDynamic(packageName: String, pageNum: Int = 1, pageSize: Int = DEFAULT_PAGE_SIZE) {
        launchMainInViewModel {
            val result = appCenterModel.getGameDynamics(packageName, pageNum, pageSize)
            mutableEvents.emit(UiEvent.GameDynamicLoaded(result.data))
        }
    }

    /**
     * 获取剩余时间
     */
    fun getRemainingTime() {
        launchMainInViewModel {
            val result = model?.getRemainingTime()
            // Emits 0 when model is null or the response carries no data.
            mutableEvents.emit(UiEvent.RemainingTimeLoaded(result?.data ?: 0))
        }
    }


    fun buildTabTitles(context: Context): List<String> {
        val titles = mutableListOf<String>()
        // The introduction title gets a trailing space appended.
        titles.add(context.getString(R.string.game_introduction_text) + " ")
        titles.add(context.getString(R.string.game_dynamic))
        if (WebHelper.isWebViewAvailable()) {
            titles.add(context.getString(R.string.game_gift))
            // tabCount is set as a side effect: 3 with the web tab, 2 without. It stays 0 until
            // this method runs.
            tabCount = 3
        } else {
            tabCount = 2
        }
        return titles
    }

    fun isFollowGame(packageName: String, isFollow: Boolean) {
        launchMainInViewModel {
            val result = model?.isFollowGame(packageName, isFollow)
            // Emits false when model is null as well as when the request fails.
            mutableEvents.emit(UiEvent.FollowResult(result?.isSuccess() ?: false))
        }
    }

    fun trackClickSite2(
        viewId: String,
        bean: CollectionAppData?
    ) {
        trackClickSite(mutableMapOf<String, Any>().apply {
            put("view_id", viewId)
            // The obj key is added only when bean is non-null and toGameTrackObj returns non-null.
            // Otherwise only view_id is sent.
            bean?.toGameTrackObj()?.let {
                put("obj", it)
            }
        })
    }

    fun trackPageView(bean: CollectionAppData) {
        trackViewPage(mutableMapOf<String, Any?>().apply {
            put("obj", bean.toGameTrackObj())
        })
    }
}
