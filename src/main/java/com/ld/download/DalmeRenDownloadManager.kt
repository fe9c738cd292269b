/*
 * Wraps ApkDownloadManager so the app sees downloads as LiveData. init configures the library with
 * a DownloadListener and collects its state flow, and each emission triggers a recount of active
 * and installed APKs into downloadStats. DownloadListener turns library callbacks into log lines,
 * DOWNLOAD_STARTED, DOWNLOAD_REMOVED and INSTALL_COMPLETED events on downloadEvents, analytics
 * events, and an AppInstaller call when an install starts. Analytics use the page info registered
 * per package through registerTrackInfo. The list getters and stats updates do nothing until init
 * has run past its AppInstaller check.
 */
package com.ld.download

import android.content.Context
import androidx.lifecycle.MutableLiveData
import apkdownload.ApkDownloadManager
import apkdownload.DownloadProgress
import com.blankj.utilcode.util.AppUtils
import com.ld.common.bean.AppDownloadInfo
import com.ld.common.utils.AppInstaller
import com.ld.common.utils.AppLog
import com.ld.common.utils.track.bean.ApkTrackInfo
import downloadcallback.CallbackOptions
import downloadcallback.DownloadCallback
import downloadmodel.DownloadConfig
import downloadmodel.DownloadParam
import downloadpolicy.RetryPolicy
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tracking.PageTracker

object DalmeRenDownloadManager : PageTracker {

    override val pageName get() = ""

    private const val TAG = "DalmeRenDownloadManager"
    /**
     * Set only by init, after ApkDownloadManager.init has been called, and never reset.
     */
    private var initialized: Boolean = false
    /**
     * The SupervisorJob keeps one failed coroutine from cancelling the scope, so later recounts
     * can still launch.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    val downloadStats = MutableLiveData<ApkDownloadStats>()
    private val statsLock = Mutex()
    /**
     * Holds the last value handed to postValue, because downloadStats.value only changes once the
     * main thread applies the post. Comparing against it stops a second recount from posting the
     * same counts again.
     */
    private var postedStats: ApkDownloadStats? = null
    /**
     * Reads the LiveData's current value, so it is 0 until the first post has been applied.
     */
    val downloadingCount get() = downloadStats.value?.downloadingCount ?: 0
    val installedCount get() = downloadStats.value?.installedCount ?: 0
    val downloadEvents = MutableLiveData<ApkDownloadEvent>()
    /**
     * Keyed by package name. Registering the same package again replaces its page info.
     */
    private val trackInfos = mutableMapOf<String, ApkTrackInfo>()

    // 页面信息注册方法
    fun registerTrackInfo(packageName: String, pageName: String, pageSite: String? = null) {
        trackInfos[packageName] = ApkTrackInfo(pageName, pageSite)
    }

    /**
     * Packages already on the device are skipped, so only unfinished or uninstalled downloads are
     * listed. A null result from the library gives an empty list.
     */
    suspend fun getApkDownloadList(): List<AppDownloadInfo> {
        if (!initialized) return emptyList()
        return mutableListOf<AppDownloadInfo>().also {
            ApkDownloadManager.getDownloadingApks()?.forEach { apk ->
                if (!AppUtils.isAppInstalled(apk.downloadParam.packageName)) {
                    it.add(AppDownloadInfoMapper.toAppDownloadInfo(apk.downloadParam))
                }
            }
        }
    }

    /**
     * This is the mirror of the list above: a recorded install is kept only while the package is
     * still on the device.
     */
    suspend fun getApkInstalledList(): List<AppDownloadInfo> {
        if (!initialized) return emptyList()
        return mutableListOf<AppDownloadInfo>().also {
            ApkDownloadManager.getInstalledApks().forEach { apk ->
                if (AppUtils.isAppInstalled(apk.downloadParam.packageName)) {
                    it.add(AppDownloadInfoMapper.toAppDownloadInfo(apk.downloadParam))
                }
            }
        }
    }

    fun init(context: Context) {
        // When this check returns early, initialized stays false, so the getters return empty
        // lists and stats never update.
        if (AppInstaller.isRunning()) {
            return
        }
        ApkDownloadManager.init(context, DownloadConfig(
            blockSize = 1048576L,
            threadCount = 3,
            retryInterval = 200L,
            retryPolicy = RetryPolicy.instance,
            retryEnabled = true,
            callbackOptions = CallbackOptions(DownloadListener(), true, true),
            monitorEnabled = true,
        ))

        initialized = true
        // 监听状态变化
        scope.launch {
            // Collection never ends on its own, so it lives as long as scope.
            ApkDownloadManager.stateFlow().collect {
                updateApkDownloadStats()
            }
        }
    }

    class DownloadListener : DownloadCallback {
        private val tag = TAG

        override fun onDownloadStart(param: DownloadParam, progress: DownloadProgress) {
            AppLog.info(tag, "开始下载: ${param.appName}")
            downloadEvents.postValue(
                ApkDownloadEvent(ApkDownloadEventType.DOWNLOAD_STARTED, AppDownloadInfoMapper.toAppDownloadInfo(param))
            )
            trackEvent("app_download_start", param)
        }

        override fun onDownloadPause(param: DownloadParam, progress: DownloadProgress) {
            AppLog.info(tag, "下载暂停: ${param.appName}")
        }

        /**
         * Track info is kept here because the install events that follow still need it.
         */
        override fun onDownloadComplete(param: DownloadParam, progress: DownloadProgress, filePath: String) {
            AppLog.info(tag, "下载完成: $filePath")
            trackEvent("app_download_end", param, "success")
        }

        override fun onDownloadFailed(param: DownloadParam, progress: DownloadProgress, error: Throwable) {
            AppLog.error(tag, "下载失败: ${error.message}")
            trackEvent("app_download_end", param, "fail", error.message)
            // After the info is removed, later events for this package are not tracked unless it
            // is registered again.
            trackInfos.remove(param.packageName)
        }

        override fun onDownloadRemoved(param: DownloadParam) {
            AppLog.info(tag, "下载移除: ${param.packageName}")
            downloadEvents.postValue(
                ApkDownloadEvent(
                    ApkDownloadEventType.DOWNLOAD_REMOVED,
                    AppDownloadInfoMapper.toAppDownloadInfo(param)
                )
            )
            trackEvent("app_download_end", param, "cancel")
            trackInfos.remove(param.packageName)
        }

        override fun onInstallStart(param: DownloadParam, filePath: String) {
            AppLog.info(tag, "开始安装: ${param.packageName}")
            // The install result arrives later through onInstallComplete.
            AppInstaller.install(File(filePath), param.packageName)
        }

        override fun onInstallComplete(param: DownloadParam, successful: Boolean) {
            AppLog.info(tag, "安装完成: ${param.packageName}")
            // The recount runs asynchronously in scope, so observers may get the event below
            // before the new counts.
            updateApkDownloadStats()
            downloadEvents.postValue(
                ApkDownloadEvent(ApkDownloadEventType.INSTALL_COMPLETED, AppDownloadInfoMapper.toAppDownloadInfo(param))
            )
            // The event is posted even when the install failed. Only the analytics event depends
            // on success.
            if (successful) {
                trackEvent("app_install", param)
            }
            trackInfos.remove(param.packageName)
        }

        override fun onAppLaunch(param: DownloadParam) {
            AppLog.info(tag, "应用启动: ${param.packageName}")
        }
    }

    // 追踪事件方法
    private fun trackEvent(eventName: String, info: DownloadParam, result: String? = null, failReason: String? = null) {
        // Packages with no registered info produce no analytics at all. For a failed download
        // registered with page "home" and no site, the params are the package name, page_name
        // "home", result "fail" and the error message as fail_reason.
        trackInfos[info.packageName]?.let { trackInfo ->
            val params = mutableMapOf<String, Any>().apply {
                put("game_package_name", info.packageName)
                put("page_name", trackInfo.pageName)
                trackInfo.pageSite?.let { put("page_site", it) }
                result?.let { put("result", it) }
                failReason?.let { put("fail_reason", it) }
            }
            reportEvent(eventName, params)
        }
    }

    fun updateApkDownloadStats() {
        if (!initialized) {
            return
        }
        scope.launch {
            // The lock makes concurrent recounts run one at a time, so each one compares against
            // the stats posted by the one before it.
            statsLock.withLock {
            val downloadingCount = ApkDownloadManager.activeDownloadCount()
            val installedCount = ApkDownloadManager.getInstalledApks().size
            // A new stats object is posted only when a count differs from the last posted one,
            // so observers see nothing when a recount matches the last posted
            // value.
            (postedStats ?: downloadStats.value).let { stats ->
                (stats ?: ApkDownloadStats()).also {
                    // For example, if (2, 5) was last posted and the recount is (2, 5), nothing is
                    // posted. A recount of (1, 5) posts a new object.
                    if (it.downloadingCount != downloadingCount || it.installedCount != installedCount) {
                        val updated = ApkDownloadStats(downloadingCount, installedCount)
                        postedStats = updated
                        downloadStats.postValue(updated)
                        AppLog.info(
                            TAG,
                            "updateApkDownloadStats, downloadingCount = $downloadingCount, installedCount = $installedCount, ",
                        )
                    }
                }
            }
            }
        }
    }

    data class ApkDownloadStats(var downloadingCount: Int = 0, var installedCount: Int = 0)

    data class ApkDownloadEvent(var type: ApkDownloadEventType, var info: AppDownloadInfo)

    enum class ApkDownloadEventType {
        DOWNLOAD_STARTED,//下载开始
        DOWNLOAD_REMOVED,//下载移除
        INSTALL_COMPLETED//安装完成
    }
}
