package com.ld.game.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.appcenter.bean.HomeRankTabBean
import com.ld.common.appcenter.bean.YunGameInfo
import com.ld.common.appcenter.model.AppCenterModel
import com.ld.common.arch.base.android.BaseViewModel
import model.AppUtils
import model.HeaderItem
import kotlinx.coroutines.launch
import app.track.ExposedItem
import tracker.bean.toCloudGameTrackObj

class RankingViewModel : BaseViewModel<AppCenterModel>() {

    @JvmField
    val gameItems = MutableLiveData<List<YunGameInfo>>()

    @JvmField
    val rankTabs = MutableLiveData<List<HomeRankTabBean>>()

    fun trackPage(viewId: String, groupCode: String, info: YunGameInfo? = null) {
        // Without a game, the page view is tracked with no object.
        val objInfo = if (info != null) {
            mapOf<String?, Any?>(
                "obj_type" to "cloud_game",
                "obj_unique" to info.gameId
            )
        } else {
            null
        }
        trackViewPageObj(
            mutableMapOf<String, Any?>(
                "page_site" to groupCode, "view_id" to viewId
            ), objInfo
        )
    }

    override val pageName: String get() = "cloud_game_index"

    //热玩资源位点击
    fun trackGameClick(index: Int, groupCode: String, data: YunGameInfo) {
        val obj = mapOf(
            "obj_type" to "cloud_game",
            "obj_unique" to data.gameId,
            "game_package_name" to data.packageName,
            "index" to index
        )
        val objInfo = mapOf("page_site" to groupCode, "obj" to obj)
        trackClickView(objInfo)
    }

    fun getCollectionItemsByGroupCode(
        groupCode: String,
        page: Int = 1,
        size: Int = 10,
        collections: List<String>?
    ) {
        viewModelScope.launch {
            var collectionCodes = collections
            // A null or empty list falls back to the codes configured for the group.
            if (collectionCodes.isNullOrEmpty()) {
                collectionCodes = model?.getCollectionCodesByGroupCode(groupCode)
            }
            // An empty list is posted rather than nothing, so observers still get a result when no
            // codes exist.
            if (collectionCodes.isNullOrEmpty()) {
                gameItems.postValue(emptyList())
                return@launch
            }
            val response = model?.getCollectionItems(
                collectionCodes,
                paramsRefine = {
                    it.put("withAppInfo", true)
                    it.put("withDalmerenInfo", true)
                }, page, size
            )
            val list = response?.data?.list

            // A missing model, response or list all end in an empty list being posted.
            val data = if ((list?.size ?: 0) > 0) {
                val dataList = mutableListOf<YunGameInfo>()
                // Games from every returned collection are merged in response order.
                list?.forEach {
                    val items = it.apps
                    val info = AppUtils.toYunGameInfoList(items)
                    dataList.addAll(info)
                }
                dataList
            } else {
                emptyList()
            }
            //设置数据
            gameItems.postValue(data)
        }
    }

    fun getRankTabs(groupCode: String) {
        viewModelScope.launch {
            val response = model?.getGroups(listOf(groupCode))
            val groups = response?.data?.list ?: emptyList()

            if (groups.isEmpty()) {
                rankTabs.postValue(emptyList())
                return@launch
            }

            // Only the first returned group's target groups become tabs.
            val targetGroups = groups[0].targetGroups ?: emptyList()
            if (targetGroups.isEmpty()) {
                rankTabs.postValue(emptyList())
                return@launch
            }

            val tabItems = AppUtils.toRankTabs(targetGroups)
            rankTabs.postValue(tabItems)
        }
    }

    fun getGameItems(): MutableLiveData<List<YunGameInfo>> {
        return gameItems
    }

    fun getRankTabList(): MutableLiveData<List<HomeRankTabBean>> {
        return rankTabs
    }

    //收集曝光，上报
    fun trackExposure(groupCode: String, items: List<ExposedItem<*>>) {
        // Nothing is reported for an empty batch.
        if (items.isEmpty()) return
        val objList = mutableListOf<Any?>()
        items.forEach {
            // Only YunGameInfo and HeaderItem values are reported; any other value type is
            // skipped. A list game is reported at its position plus 3, so position 0 is sent as 3.
            when (val any = it.data) {
                is YunGameInfo -> {
                    objList.add(any.toCloudGameTrackObj(it.index + 3))
                }

                is HeaderItem -> {
                    // Games inside a header are numbered from 1 by their index within the header,
                    // not by the header's own position.
                    any.apps.forEachIndexed { index, yunGameInfo ->
                        objList.add(yunGameInfo.toCloudGameTrackObj(index + 1))
                    }
                }
            }
        }

        trackViewSite(mapOf("page_site" to groupCode, "obj_list" to objList))
    }
}
