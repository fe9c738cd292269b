/*
 * Requests one page of apps for a single collection code from the model, flattens the app lists of
 * every returned group into one list, and emits it on a shared flow that the UI collects. The flow
 * has no replay, so a list emitted while nothing collects is never delivered later, and collection
 * should start before getCategoryApps is called. The two tracking methods report taps and
 * exposures of those apps under the tab_category page site.
 */
package com.ld.home.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.track.ExposedItem
import com.ld.common.appcenter.CollectionResponse
import com.ld.common.appcenter.bean.Category
import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.appcenter.model.AppCenterModel
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.ext.toJsonString
import com.ld.common.utils.ChannelHelper
import com.ld.common.utils.LogUtils
import com.ld.common.utils.track.bean.GameTrackObj
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import tracker.bean.toGameTrackObj

class CategoryAppViewModel : BaseViewModel<AppCenterModel>() {
    private val mutableApps = MutableSharedFlow<List<CollectionAppData>>()
    val apps = mutableApps.asSharedFlow()

    override val pageName: String get() {
        return "index"
    }

    fun getCategoryApps(collectionCode: String, page: Int) {
        viewModelScope.launch {
            // A null model gives a null response, which falls through to emitting an empty list.
            // Both flags ask for app and ads info, and page with PAGE_SIZE picks the slice.
            val response = model?.getCollectionItems(
                arrayListOf(collectionCode),
                options = {
                    it["withAppInfo"] = true
                    it["withAdsInfo"] = true
                }, page = page, size = PAGE_SIZE, appendMarketState = true
            )
            val categoryApps: CollectionResponse? = response?.data
            LogUtils.debug(getClassName(), "getCategoryApps: ${categoryApps?.list.toJsonString()}")
            // A null or empty group list yields an empty list, so the UI still receives an
            // emission for the request.
            val appDatas = if ((categoryApps?.list?.size ?: 0) > 0) {
                val appDatas = mutableListOf<CollectionAppData>()
                categoryApps?.list?.forEach {
                    // Groups whose apps are null or empty are skipped; groups holding 3, 0 and 2
                    // apps give one list of 5, in server order.
                    if (!it.apps.isNullOrEmpty()) {
                        appDatas.addAll(it.apps!!)
                    }
                }
                appDatas
            } else
                emptyList()
            mutableApps.emit(appDatas)
        }
    }

    /*页面打点*/

    fun trackAppClick(position: Int, data: CollectionAppData, clickPosition: String) {
        // isDownload is null for "item_click". Otherwise it is true when the tap goes to the app
        // store (the store channel, or no download URL), and false only when the app downloads.
        val isDownload = if (clickPosition == "item_click") null else (if (ChannelHelper.isGoogleChannel()) true else TextUtils.isEmpty(data.appInfo?.appDownloadUrl))
        val obj = data.toGameTrackObj(
            pos = position,
            isDownload = isDownload
        )
        trackClickSite(
            mutableMapOf(
                "page_site" to "tab_category",
                "obj" to obj
            )
        )
    }

    fun trackAppExposure(
        items: List<ExposedItem<CollectionAppData>>,
        category: Category?
    ) {
        // Nothing is tracked for an empty batch.
        if (items.isEmpty()) return

        val objList = mutableListOf<GameTrackObj>()
        items.forEach {
            // positions are reported 1-based
            objList.add(it.data.toGameTrackObj(pos = it.index + 1, extra = null))
        }
        trackViewSite(
            mapOf(
                "page_site" to "tab_category",
                "category_id" to (category?.collectionCode ?: ""),
                "category_name" to (category?.desc ?: ""),
                "obj_list" to objList
            )
        )
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
