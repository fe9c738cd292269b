/*
 * Loads recommended app cards page by page and publishes them on a shared flow, and reports game
 * clicks and exposures for the recommend tab. A paging offset is read from AppSettings at
 * construction, sent with each request, and replaced and saved after each non-empty success. The
 * flow emits null on failure, an empty list when no cards come back, and otherwise the built
 * items. Because the flow has no replay, collectors must already be subscribed when getDatas runs,
 * or that result is dropped.
 */
package com.ld.home.viewmodel

import androidx.lifecycle.viewModelScope
import app.track.ExposedItem
import constants.CacheKeys
import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.appcenter.model.AppCenterModel
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.utils.LogUtils
import com.ld.common.utils.track.bean.GameTrackObj
import com.ld.home.module3.IUiType as HomeCard
import home.buildCollectionItems
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import tracker.bean.getVideoType
import tracker.bean.toGameTrackObj
import settings.AppSettings

class RecommendViewModel : BaseViewModel<AppCenterModel>() {
    val pageSize = 10
    private val _cards = MutableSharedFlow<List<HomeCard<*>>?>()
    val cards = _cards.asSharedFlow()
    /**
     * Paging cursor, starting from the saved value or 0, so a new instance resumes where the last
     * successful load stopped.
     */
    private var offset = AppSettings.getInstance().get(CacheKeys.RECOMMEND_OFFSET, 0)

    /**
     * An offset of -1 keeps the current cursor and any other value replaces it before the request:
     * getDatas(1) uses the saved offset, while getDatas(1, 0) starts again from 0.
     */
    fun getDatas(page: Int, offset: Int = -1) {
        if (offset != -1) {
            this.offset = offset
        }
        viewModelScope.launch {
            LogUtils.debug(getClassName(), "getDatas start, page: $page, offset: ${this@RecommendViewModel.offset}")
            val result = model?.getRecommendApps(this@RecommendViewModel.offset, page)
            // A missing model or an unsuccessful result both emit null, so collectors can tell a
            // failure from an empty page.
            if (result == null || !result.isSuccess()) {
                LogUtils.debug(getClassName(), "getDatas fail code: ${result?.code}, msg: ${result?.msg}")
                _cards.emit(null)
                return@launch
            }
            LogUtils.debug(getClassName(), "getDatas success")
            val cardData = result.data?.cardData
            // This branch returns before the offset update, so an empty page leaves the cursor and
            // the saved value unchanged.
            if (cardData.isNullOrEmpty()) {
                _cards.emit(emptyList())
                return@launch
            }
            val display = buildCollectionItems(cardData)
            // The server supplies the next cursor, or 0 when it is absent; it is saved so the next
            // launch continues from here.
            this@RecommendViewModel.offset = result.data?.offset ?: 0
            AppSettings.getInstance().set(CacheKeys.RECOMMEND_OFFSET, this@RecommendViewModel.offset)
            _cards.emit(display)
        }
    }

    override val pageName: String get() {
        return "index"
    }

    /**
     * 游戏点击埋点
     * @param index Int 从0开始
     * @param data CollectionAppData?
     * @param itemIndex Int?
     * @param rank Int 0
     */
    fun trackItemClick(index: Int, data: CollectionAppData?, itemIndex: Int? = null, rank: Int = 0) {
        data ?: return
        trackClickSite(
            mapOf(
                "page_site" to "tab_recommend",
                "obj" to data.toGameTrackObj(
                    pos = index + 1,
                    videobarPos = if (itemIndex != null) itemIndex else null,
                    setFirst = itemIndex == null,
                    rank = rank,
                )
            )
        )
    }

    fun trackExposure(items: List<ExposedItem<HomeCard<*>>>) {
        if (items.isEmpty()) return
        val gameList = items.mapTo(mutableListOf<GameTrackObj>()) {
            // Every exposed card must wrap CollectionAppData; any other payload throws
            // ClassCastException here.
            val data = it.data.data as CollectionAppData
            data.toGameTrackObj(pos = it.index + 1, videobarPos = data.getVideoType())
        }
        trackViewSite(
            mapOf(
                "page_site" to "tab_recommend",
                "obj_list" to gameList
            )
        )
    }
}
