/*
 * Wraps a download library to manage APK downloads. `init` configures the shared `DownloadManager`
 * with a queue, notifications and a `DownloadListener`, then collects its count flow to keep the
 * download and installed counts current. Counts and per-task events go out through LiveData, and
 * the list queries filter stored tasks by whether their package is installed on the device. Page
 * info registered per package through `addTrackInfo` is attached to tracking events raised by the
 * listener and dropped after removal, failure or install. Until `init` completes, which never
 * happens on the market channel, the queries return empty lists and stats updates do nothing.
 */
package com.ld.common.download

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.download.DownloadManager
import app.download.Progress
import app.download2.DownloadConfig2
import app.download2.DownloadParam
import app.download2.DownloadTaskManager
import app.track.PageTracker
import callback.DownloadCallbackConfig as CallbackConfig
import callback.ExtendedCallback
import com.blankj.utilcode.util.AppUtils
import com.ld.common.bean.AppDownloadInfo
import com.ld.common.utils.ChannelHelper
import com.ld.common.utils.LogUtils
import com.ld.common.utils.track.bean.ApkTrackInfo
import download.notification.NotificationConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object DalmeRenDownloadManager : PageTracker {
    /**
     * Lazy, so the scope is created on first use by `init` or `updateApkDownloadStats`; the
     * `SupervisorJob` keeps one failed launch from cancelling the others.
     */
    private val scope by lazy { createScope() }
    private const val TAG = "DalmeRenDownloadManager"
    /**
     * Set only at the end of `init`, so it stays false on the market channel.
     */
    private var initialized = false
    val statsLiveData = MutableLiveData<ApkDownloadStats>()
    val eventLiveData = MutableLiveData<ApkDownloadEvent>()
    /**
     * Keyed by package name; a second `addTrackInfo` for the same package replaces the first
     * entry.
     */
    private val trackInfoMap = mutableMapOf<String, ApkTrackInfo>()
    /**
     * Serializes stats updates, so concurrent launches cannot interleave the read, compare and
     * post on the shared stats object.
     */
    private val statsMutex = Mutex()


    fun addTrackInfo(packageName: String, pageName: String, pageSite: String? = null) {
        trackInfoMap[packageName] = ApkTrackInfo(pageName = pageName, pageSite = pageSite)
    }

    /**
     * Reads the last value held by the LiveData, so it is 0 before any stats have been posted.
     */
    val downloadingCount: Int
        get() = statsLiveData.value?.downloadingCount ?: 0
    val installedCount: Int
        get() = statsLiveData.value?.installedCount ?: 0

    /**
     * Returns stored APK tasks whose package is not yet installed, mapped to `AppDownloadInfo`.
     */
    suspend fun getApkDownloadList(): List<AppDownloadInfo> {
        if (!initialized) {
            return emptyList()
        }
        val list = ArrayList<AppDownloadInfo>()
        DownloadManager.loadApkTasks().forEach {
            // Only tasks whose app is not installed yet
            if (!AppUtils.isAppInstalled(it.model.packageName)) {
                list.add(it.model.toAppDownloadInfo())
            }
        }
        return list
    }

    suspend fun getApkInstalledList(): List<AppDownloadInfo> {
        if (!initialized) {
            return emptyList()
        }
        val list = ArrayList<AppDownloadInfo>()
        // Installed tasks are rechecked, so an app uninstalled since its task was stored drops out
        // of the list.
        DownloadManager.loadInstalledTasks().forEach {
            if (AppUtils.isAppInstalled(it.model.packageName)) {
                list.add(it.model.toAppDownloadInfo())
            }
        }
        return list
    }


    private fun createScope(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }


    fun init(context: Context) {
        if (ChannelHelper.isMarketChannel()) {
            return
        }

        val notificationConfig = NotificationConfig.getDefaultConfig()
        val callback = CallbackConfig(DownloadListener(), true, true)
        val downloadConfig = DownloadConfig2(
            queue = DownloadTaskManager.create(3),
            downloadingInterval = 200L,
            notificationConfig = notificationConfig,
            callbackConfig = callback,
        )
        DownloadManager.init(context, downloadConfig)
        initialized = true
        // Every emission of the count flow triggers a refresh, which launches its own coroutine on
        // the same scope.
        scope.launch {

            DownloadManager.getCountFlow().collect {
                updateApkDownloadStats()
            }

        }
    }


    /**
     * Fields are mutable because `updateApkDownloadStats` edits the current instance in place.
     */
    data class ApkDownloadStats(
        var downloadingCount: Int = 0,
        var installedCount: Int = 0
    )

    data class ApkDownloadEvent(var type: ApkDownloadEventType, var info: AppDownloadInfo)

    enum class ApkDownloadEventType {
        DOWNLOAD_STARTED, DOWNLOAD_REMOVED, INSTALL_COMPLETED
    }

    private fun trackDownloadEvent(
        eventName: String,
        param: DownloadParam,
        result: String? = null,
        failReason: String? = null,
    ) {
        // Events are tracked only for packages registered through `addTrackInfo`; others are
        // skipped silently.
        val track = trackInfoMap[param.packageName]
        if (track != null) {
            val trackMap = mutableMapOf<String, Any?>()
            trackMap["game_package_name"] = param.packageName
            trackMap["page_name"] = track.pageName
            // Optional keys are added only when non-null, so absent values never appear in the
            // map.
            track.pageSite?.let { trackMap["page_site"] = it }
            result?.let { trackMap["result"] = it }
            failReason?.let { trackMap["fail_reason"] = it }

            trackClick(eventName, trackMap)
        }
    }

    fun updateApkDownloadStats() {
        if (!initialized) {
            return
        }
        scope.launch { statsMutex.withLock {
            val downloadCount = DownloadManager.getCurrentCount()
            val installCount = DownloadManager.loadInstalledTasks().size

            // Reuses the posted instance, or creates one on the first run. Example: with stored
            // counts {2, 5} and fresh counts 1 and 5, only `downloadingCount` changes to 1, and
            // the same object is posted again. If both counts match, nothing is posted.
            val stats = statsLiveData.value ?: ApkDownloadStats()
            var changed = false
            if (stats.downloadingCount != downloadCount) {
                stats.downloadingCount = downloadCount
                changed = true
            }
            if (stats.installedCount != installCount) {
                stats.installedCount = installCount
                changed = true
            }
            if (changed) {
                statsLiveData.postValue(stats)
                LogUtils.debug(
                    "DalmeRenDownloadManager",
                    "updateApkDownloadStats, downloadingCount = $downloadCount, installedCount = $installCount, "
                )
            }
        } }
    }

    class DownloadListener : ExtendedCallback {
        val tag = "DalmeRenDownloadManager"

        /**
         * Tracking runs before the map entry is removed, because `trackDownloadEvent` looks the
         * package up. Later events for this package go untracked unless it is registered again.
         */
        override fun onRangeSupport(param: DownloadParam, success: Boolean) {
            LogUtils.debug(tag, "安装完成: ${param.packageName}")
            updateApkDownloadStats()
            eventLiveData.postValue(
                ApkDownloadEvent(ApkDownloadEventType.INSTALL_COMPLETED, param.toAppDownloadInfo())
            )
            trackDownloadEvent("app_install", param)
            trackInfoMap.remove(param.packageName)
        }

        /**
         * Track info is kept so that later end or install events for this package can still be
         * tracked.
         */
        override fun onRetry(param: DownloadParam, progress: Progress) {
            LogUtils.debug(tag, "开始下载: ${param.url}")
            eventLiveData.postValue(
                ApkDownloadEvent(ApkDownloadEventType.DOWNLOAD_STARTED, param.toAppDownloadInfo())
            )
            trackDownloadEvent("app_download_start", param)
        }

        /**
         * Hands the saved file and its package name to `ChannelHelper.installApk`.
         */
        override fun onFileSaved(param: DownloadParam, filePath: String) {
            LogUtils.debug(tag, "开始安装: ${param.packageName}")
            ChannelHelper.installApk(File(filePath), param.packageName)
        }

        override fun onFinish(param: DownloadParam) {
            LogUtils.debug(tag, "应用启动: ${param.packageName}")

        }

        /**
         * Posts a removal event and tracks the end with result "cancel", then forgets the
         * package's page info.
         */
        override fun onStart(param: DownloadParam) {
            LogUtils.debug(tag, "下载移除: ${param.packageName}")
            eventLiveData.postValue(
                ApkDownloadEvent(ApkDownloadEventType.DOWNLOAD_REMOVED, param.toAppDownloadInfo())
            )
            trackDownloadEvent("app_download_end", param, "cancel")
            trackInfoMap.remove(param.packageName)
        }

        /**
         * Tracks the failure with the error message as reason; no LiveData event is posted for
         * this case.
         */
        override fun onError(param: DownloadParam, progress: Progress, error: Throwable) {
            LogUtils.error(tag, "下载失败: ${error.message}")
            trackDownloadEvent("app_download_end", param, "fail", error.message)
            trackInfoMap.remove(param.packageName)
        }

        /**
         * Track info is kept here, so the install callback can still report the same page.
         */
        override fun onComplete(param: DownloadParam, progress: Progress, filePath: String) {
            LogUtils.debug(tag, "下载完成: $filePath")
            trackDownloadEvent("app_download_end", param, "success")
        }

        override fun onPause(param: DownloadParam, progress: Progress) {
            LogUtils.debug(tag, "下载暂停: ${param.url}")

        }
    }

    /**
     * Always an empty string.
     */
    override val pageName: String
        get() = ""
}
