/*
 * Builds the game center's tabs and reports its tracking events, and passes message-read results
 * and APK lists to the UI through shared flows. markMessage, loadApkDownloadList and
 * loadApkInstalledList run in main-scoped coroutines and emit into private MutableSharedFlows,
 * which are exposed read-only. The track methods turn content and package data into maps and pass
 * them to the inherited trackClickSite, trackClick, trackViewSite or trackViewPage. The page name
 * reported by pageName stays empty until setPageName is called.
 */
package com.ld.tool.viewmodel

import android.content.Context
import androidx.fragment.app.Fragment
import app.track.ExposedItem
import app.track.InnerExposedItem
import com.ld.common.R
import com.ld.common.appcenter.bean.ContentInfo
import com.ld.common.appcenter.bean.GameCenterBean
import com.ld.common.appcenter.bean.MyGamesInfo
import com.ld.common.appcenter.model.AppCenterModel
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.AppDownloadInfo
import com.ld.common.download.DalmeRenDownloadManager
import com.ld.common.ext.launchMainInViewModel
import com.ld.common.utils.ChannelHelper
import com.ld.tool.fragment.DownloadTasksFragment
import com.ld.tool.fragment.MyDownloadFragment
import com.ld.tool.fragment.MyGamesFragment
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import tracker.bean.getActionType

/**
 * 游戏中心ViewModel
 * 负责游戏中心相关的数据加载和状态管理
 */
class GameCenterViewModel : BaseViewModel<AppCenterModel>() {

    /**
     * Created with no replay, so a result emitted while nothing is collecting is dropped.
     */
    private val markResult = MutableSharedFlow<Boolean>()
    val markResultFlow: SharedFlow<Boolean> = markResult.asSharedFlow()

    /**
     * Both load methods emit into this one flow, so a collector gets whichever list was loaded
     * most recently and cannot tell which kind it is.
     */
    private val apkList = MutableSharedFlow<List<AppDownloadInfo>>()
    val apkListFlow: SharedFlow<List<AppDownloadInfo>> = apkList.asSharedFlow()
    /**
     * 标记消息为已读
     * @param key 消息标识
     */
    fun markMessage(key: String) {
        launchMainInViewModel {
            // A null model gives a null response, which is reported as false.
            val response = model?.markMessage(key)
            val result = response?.isSuccess() ?: false
            markResult.emit(result)
        }
    }

    private var currentPageName : String = ""
    /**
     * Backed by currentPageName, so tracking sees an empty page name until setPageName runs.
     */
    override val pageName: String get() {
        return currentPageName
    }

    fun setPageName(pageName : String) {
        currentPageName = pageName
    }

    fun loadApkDownloadList() {
        launchMainInViewModel {
            val x = DalmeRenDownloadManager.getApkDownloadList()
            apkList.emit(x)
        }
    }

    fun loadApkInstalledList() {
        launchMainInViewModel {
            val x = DalmeRenDownloadManager.getApkInstalledList()
            apkList.emit(x)
        }
    }

    /**
     * 创建下载管理页 Tab Fragment 列表
     * @return 下载管理页 Fragment 列表
     */
    fun getDownloadTabFragments(): List<Fragment> {
        // Returns two tabs, the same number of entries that getTabTitles returns.
        return arrayListOf(
            DownloadTasksFragment.newInstance(1),
            DownloadTasksFragment.newInstance(2)
        )
    }

    /**
     * 创建游戏中心 Tab Fragment 列表
     * @return Fragment 列表
     */
    fun getGameCenterFragments(content: GameCenterBean?): List<Fragment> {
        return arrayListOf<Fragment>().apply {
            add(MyGamesFragment.newInstance(content))
            // Market channels get only the my-games tab, so the list may hold one or two
            // fragments.
            if (!ChannelHelper.isMarketChannel())
                add(MyDownloadFragment())
        }
    }

    /**
     * 获取Tab标题列表
     * @param context 上下文
     * @return Tab标题列表
     */
    fun getTabTitles(context: Context): List<String> {
        // The counts are read at call time, so the titles must be rebuilt to show new counts. For
        // example, a downloading count of 3 gives the title followed by " (3)", while 0 shows the
        // bare title.
        val downloadingCount = DalmeRenDownloadManager.downloadingCount
        val installedCount = DalmeRenDownloadManager.installedCount

        val downloadTitle = context.getString(R.string.download_tab_download)
        val installedTitle = context.getString(R.string.download_tab_installed)

        return arrayListOf(
            if (downloadingCount > 0) "$downloadTitle ($downloadingCount)" else downloadTitle,
            if (installedCount > 0) "$installedTitle ($installedCount)" else installedTitle
        )
    }

    fun trackClickPackage(packageName : String) {
        val objMap = mutableMapOf<String, Any>(
            "game_package_name" to packageName
        )
        val clickMap = objMap
        trackClickSite(clickMap)
    }

    /**
     * 埋点：构造 obj 对象
     */
    private fun buildObjectMap(contentInfo: ContentInfo, packageName: String?, index: Int = -1): MutableMap<String, Any?> {
        return mutableMapOf(
            "obj_type" to (if (contentInfo.type == 2) "package" else "article"),
            "game_package_name" to packageName,
            "obj_unique" to contentInfo.key,
            "index" to index + 1

        )
    }

    fun trackMyGameItemClick(data : ContentInfo , myGamesInfo : MyGamesInfo , index : Int) {
        // Types other than 1 and 2 still send the event, with an empty page_site.
        val pageSite = when {
            data.type == 2 -> "gift_code"
            data.type == 1 -> "game_news"
            else -> ""
        }
        val objMap = buildObjectMap(data, myGamesInfo.packageName , index)
        // Only news items carry redirect_type, which is derived from the item's link.
        if (pageSite == "game_news") {
            objMap["redirect_type"] = getActionType(data.link)
        }
        val clickMap = mapOf(
            "page_site" to pageSite,
            "obj" to objMap
        )
        trackClickSite(clickMap)
    }

    fun trackOpenClick(packageName : String, index : Int) {
        val objMap = mapOf(
            "view_type" to index,
            "view_id" to "open",
            "game_package_name" to packageName
        )
        val clickMap = objMap
        trackClickSite(clickMap)
    }

    fun trackAppStart(packageName : String, appstartPage : String? = "") {
        val objMap = mutableMapOf<String, Any>()
        // A null page leaves page_site out. The default empty string is still added as an empty
        // page_site.
        if (appstartPage != null) {
            objMap["page_site"] = appstartPage
        }
        objMap["game_package_name"] = packageName
        val clickMap = objMap
        trackClick("app_start",clickMap)
    }

    /**
     * [埋点] 我的游戏列表整体曝光
     */
    fun trackGameListExposure(pageSite: String, items: List<InnerExposedItem<ContentInfo>>,  myGamesInfo : MyGamesInfo) {
        // Empty exposure batches send no event, and the same check appears in the other exposure
        // methods.
        if (items.isEmpty()) return
        val objList = items.map { innerItem ->
            buildObjectMap(innerItem.data, myGamesInfo.packageName, innerItem.index)
        }
        val viewMap = mapOf(
            "page_site" to pageSite,
            "game_package_name" to myGamesInfo.packageName,
            "obj_list" to objList
        )
        trackViewSite(viewMap)
    }

    fun trackDownloadExposure(pageSite: String, items: List<ExposedItem<AppDownloadInfo>>) {
        if (items.isEmpty()) return
        // Positions are sent 1-based, as in buildObjectMap.
        val objList = items.map { item ->
            mapOf(
                "index" to item.index + 1,
                "game_package_name" to item.data.packageName
            )
        }
        val viewMap = mapOf(
            "page_site" to pageSite,
            "obj_list" to objList
        )
        trackViewSite(viewMap)
    }

    fun trackInstalledExposure(items: List<ExposedItem<MyGamesInfo>>) {
        if (items.isEmpty()) return
        val packageNames = items.map { it.data.packageName }
        val viewMap = mapOf(
            "game_package_names" to packageNames
        )
        // Reported as a page view with package names only, and no positions.
        trackViewPage( viewMap)
    }
}
