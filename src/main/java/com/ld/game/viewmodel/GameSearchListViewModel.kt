package com.ld.game.viewmodel

import android.text.TextUtils
import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.AppListBean
import com.ld.common.ext.launchMainInViewModel
import com.ld.common.utils.ChannelHelper
import com.ld.common.utils.track.bean.GameTrackObj
import com.ld.game.model.GameModel
import app.track.ExposedItem
import tracker.bean.toGameTrackObj
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class GameSearchListViewModel : BaseViewModel<GameModel>() {
    var searchId: String = ""
    var isCloudGameSearch = false
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    private val mutableSearchEvents = MutableSharedFlow<SearchEvent>()
    val searchEvents: SharedFlow<SearchEvent> = mutableSearchEvents.asSharedFlow()

    fun getSearchList(keyword: String, isSearchCloudGame: Boolean) {
        launchMainInViewModel {
            var searchResult: AppListBean? = null
            model.getSearchList(keyword, isSearchCloudGame)?.run {
                searchResult = this.data
            }
            // This is emitted even when the search fails, with a null result, so the collector
            // always gets an answer.
            mutableSearchEvents.emit(SearchEvent.GetSearchList(searchResult?.apps))
        }
    }

    fun trackAppClick(
        event: String,
        pageSite: String,
        data: CollectionAppData,
        position: Int
    ) {
        val appData = data.appInfo
        // 0 when not a KanBan channel and the app has a download URL, else 1
        val isShowDownload = if (!ChannelHelper.isKanBanChannelNew &&
                !TextUtils.isEmpty(appData?.appDownloadUrl)) 0 else 1
        // Positions are reported 1-based, so item 0 is sent as 1.
        val gameTrackObj = data.toGameTrackObj(
            position + 1,
            contentType = if (isCloudGameSearch) "cloud_game" else "",
            isShowDownload = isShowDownload
        )
        val trackInfo = mutableMapOf<String, Any?>().apply {
            put("page_site", pageSite)
            put("search_id", searchId)
            put("obj", gameTrackObj)
        }
        trackClick(event, trackInfo)
    }

    /**
     *点击 -app启动
     * @param gameId :点击open后的gameid
     */
    fun trackAppStart(gameId: String?) {
        // A null or empty gameId sends no report.
        if (gameId?.isNotEmpty() == true) {
            val trackInfo = mutableMapOf<String, Any?>().apply {
                put("page_site", "search_result")
                put("game_package_name", gameId)
            }
            trackClick("app_start", trackInfo)
        }
    }

    /**
     * 通用点击上报
     */
    fun trackViewClick(viewId: String) {
        val trackInfo = mutableMapOf<String, Any?>().apply {
            put("view_id", viewId)
        }
        // No event name is passed, so the trackClick default is used.
        trackClick(trackInfo)
    }

    /**
     * 搜索点击上报
     */
    fun trackSearchClick(viewId: String, searchContent: String) {
        val trackInfo = mutableMapOf<String, Any?>().apply {
            put("view_id", viewId)
            put("page_site", "search")
            put("search_id", searchId)
            put("search_key", searchContent)
        }
        trackClick("app_click_search", trackInfo)
    }

    fun trackResultExposure(items: List<ExposedItem<CollectionAppData>>) {
        // An empty batch sends nothing. Otherwise all items go out together in one obj_list
        // report.
        if (items.isEmpty()) return
        val objList = mutableListOf<GameTrackObj>()
        items.forEach {
            val data = it.data
            val gameTrackObj = data.toGameTrackObj(
                it.index + 1,
                contentType = if (isCloudGameSearch) "cloud_game" else "",
            )
            objList.add(gameTrackObj)
        }
        val objTrackInfo = mutableMapOf<String, Any?>().apply {
            put("page_site", "search_result")
            put("search_id", searchId)
            put("obj_list", objList)
        }
        trackViewSite(objTrackInfo)
    }


    /**
     * The page name follows isCloudGameSearch, so that flag must be set before any tracking call.
     */
    override val pageName: String
        get() = if (isCloudGameSearch) {
            "cloud_game_search"
        } else {
            "search"
        }

    sealed interface SearchEvent {
        data class GetSearchList(val result: List<CollectionAppData>?) : SearchEvent
    }
}
