/*
 * Bridges app download and install state to an H5 page over a JS bridge. The public entry points
 * launch coroutines in the caller's lifecycleScope and resolve a DownloadTask through
 * getDownLoadTask. That lookup checks an in-memory cache keyed by package name, then game info,
 * then the downloader's stored tasks. The entry points then start, open, cancel or watch that
 * task. Each handled state change is translated into an LDCodeDownloadState by updateApkState and
 * sent through the bridge's native caller. While no bridge is set, every send is skipped.
 */
package com.ld.common.ldcode

import android.annotation.SuppressLint
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.ld.common.R
import com.ld.common.cpi.helper.GameHelper
import com.ld.common.download.collectionToDownloadInfo
import com.ld.common.utils.ChannelHelper
import com.ld.common.utils.LogUtils
import com.ld.common.utils.ResourceUtils
import com.ld.common.web.jsbridge.JSBridge
import com.ld.common.web.jsbridge.JSNativeCaller
import app.download.DownloadManager
import app.download.DownloadState
import app.download.DownloadTask
import download2.GameDownloadInfo
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.view2.ToastUtils2

/**
 * A singleton, so cached tasks and collectors outlive the activity that created them.
 */
object LDCodeDownloadManager {
    const val TAG = "LDCodeDownloadManager"

    /**
     * 下载和安装
     */
    const val ACTION_DOWNLOAD = "download"

    /**
     * 取消下载
     */
    const val ACTION_CANCEL = "cancel"

    /**
     * Held in a static object, hence the lint suppression; clearJsBridge drops the reference.
     */
    @SuppressLint("StaticFieldLeak")
    private var jsBridge: JSBridge? = null

    /**
     * 管理当前进行中的下载任务
     */
    private val downloadTasks = ConcurrentHashMap<String, DownloadTask>()

    /**
     * 每个包名对应的下载状态收集任务
     */
    private val downloadStateJobs = ConcurrentHashMap<String, Job>()

    fun setJsBridge(bridge: JSBridge) {
        jsBridge = bridge
    }

    /**
     * 通知H5端发送任务下载状态, 仅在有正在下载任务的情况下通知
     * @param packageName 包名
     * @param state 下载状态
     */
    fun notifyDownloadStatus(
        packageName: String,
        state: LDCodeDownloadState,
        loadedSize: Long = 0,
        totalSize: Long = 0
    ) {
        // The cache acts as a gate. Once Failed or Installed removes a package from downloadTasks,
        // later notifications for it are dropped here. Paths that must report anyway call
        // sendDownloadStatus directly.
        downloadTasks[packageName] ?: return
        getNativeCaller()?.sendDownloadStatus(packageName, state, loadedSize, totalSize)
    }

    /**
     * 取消下载
     */
    fun cancelDownload(activity: ComponentActivity, packageName: String, language: String? = null) {
        activity.lifecycleScope.launch {
            LogUtils.debug(TAG, "cancelDownload: [$packageName]")
            val (task, _) = getDownLoadTask(packageName, language)
            // If there is no task, or the task has not started, nothing is removed and no CANCEL
            // is sent.
            if (task != null && task.isStarted) {
                LogUtils.info(TAG, "remove task: [$packageName]")
                // The package leaves the cache first, so notifyDownloadStatus drops later messages
                // for it. CANCEL is therefore sent directly rather than through the gate.
                downloadTasks.remove(packageName)
                task.remove()
                getNativeCaller()?.sendDownloadStatus(packageName, LDCodeDownloadState.CANCEL)
            }
        }
    }

    /**
     * 检测app下载的状态
     * @param packageName String
     */
    fun checkAppDownloadStatus(
        activity: ComponentActivity,
        packageName: String,
        language: String? = null
    ) {
        activity.lifecycleScope.launch {
            //优先检测是否已安装
            if (AppUtils.isAppInstalled(packageName)) {
                // An installed package skips the lookup and reports INSTALLED even when no task
                // exists.
                updateInstalled(packageName)
                return@launch
            }

            val (task, _) = getDownLoadTask(packageName, language)
            if (task == null) {
                // NONE is sent both when game info is missing and when info exists without a
                // stored task, because getDownLoadTask returns a null task in both cases.
                updateUnusualState(packageName, LDCodeDownloadState.NONE)
                return@launch
            }

            //开始检测
            LogUtils.info(TAG, "check [$packageName] download status run")
            with(task) {
                // The current state is pushed first so the page is correct at once. The collector
                // below then forwards each later change until the activity's scope ends; it is not
                // stored in downloadStateJobs.
                updateApkState(getState())
                observeState().onEach {
                    updateApkState(it)
                }.launchIn(activity.lifecycleScope)
            }
        }
    }

    /**
     * 获取下载任务
     * @param packageName String
     * return Pair<任务对象 , 任务基础信息>
     *     Pair(task : 下载对象 , info : 游戏信息)
     *     如果 task 为null 代表本地下载器没有当前任务, 该情况下 info 有效可以创建任务
     *     如果没有游戏信息则 task 和 info 都为null
     */
    private suspend fun getDownLoadTask(
        packageName: String,
        language: String? = null
    ): Pair<DownloadTask?, GameDownloadInfo?> {
        //1、先检测本地缓存的任务列表
        val findTask = downloadTasks[packageName]
        // A cache hit returns no game info. Callers need info only to create a task, and a cached
        // task means none is created.
        if (findTask != null) {
            LogUtils.debug(TAG, "getDownLoadTask [$packageName] from local cache")
            return Pair(findTask, null)
        }

        //2、缓存任务中没有,去获取游戏信息
        val gameData = GameHelper.safeGetGameInfoWithLanguageFirst(packageName, language)
        if (gameData == null) {
            LogUtils.debug(TAG, "getDownLoadTask [$packageName] return by none game data")
            return Pair(null, null)
        }
        val info = gameData.collectionToDownloadInfo("")

        //3.检测数据及下载缓存
        if (info.downloadUrlValue.isNullOrEmpty()) {
            LogUtils.debug(TAG, "getDownLoadTask [$packageName] return info but down url is null")
            // Returning info without a URL lets downloadApp fall back to the Google Play handler.
            return Pair(null, info)
        }

        val task = DownloadManager.findApkTask(packageName, info.downloadUrlValue!!)
        if (task == null) {
            LogUtils.debug(TAG, "getDownLoadTask [$packageName] return info but without cache task")
            return Pair(null, info)
        }

        // Caching the downloader's task lets later lookups skip the game info request.
        downloadTasks[packageName] = task
        LogUtils.debug(TAG, "getDownLoadTask [$packageName] from downloader cache")
        return Pair(task, info)
    }

    /**
     * 下载
     * @param activity ComponentActivity
     * @param packageName String
     */
    fun downloadApp(
        activity: ComponentActivity,
        packageName: String,
        positionName: String?,
        language: String? = null
    ) {
        //1、谷歌版则跳转Google
        if (ChannelHelper.isGoogleChannel()) {
            LogUtils.debug(TAG, "downloadApp [$packageName] goGooglePlay")
            LDCodeTaskManager.handleGoogleAd(activity, packageName, positionName, language)
            return
        }

        //2、基础信息判断
        activity.lifecycleScope.launch {
            //native流程开始
            val (task, info) = getDownLoadTask(packageName, language)
            // Both null means no game info was found. A toast is shown and ERROR is sent directly,
            // bypassing the cache gate.
            if (task == null && info == null) {
                LogUtils.debug(TAG, "downloadApp [$packageName] return by data error")
                ToastUtils2.show(ResourceUtils.getStringRes(R.string.common_task_error_tips))
                updateUnusualState(packageName, LDCodeDownloadState.ERROR)
                return@launch
            }

            // Example: info is found but downloadUrlValue is "", so task is null and control goes
            // to the Google Play handler instead.
            if (task == null && info?.downloadUrlValue.isNullOrEmpty()) {
                LogUtils.debug(TAG, "downloadApp [$packageName] url null, goGooglePlay")
                LDCodeTaskManager.handleGoogleAd(activity, packageName, positionName, language)
                return@launch
            }

            //3.生成下载任务
            var newTask: DownloadTask? = task
            // This branch is reached only with a non-empty URL, so the non-null assertion holds.
            // The task is cached under the requested package name, while the task itself receives
            // info.packageNameValue, or "" when that is null.
            if (task == null && info != null) {
                LogUtils.info(TAG, "downloadApp [$packageName] new task")
                newTask = DownloadManager.createApkTask(
                    url = info.downloadUrlValue!!,
                    packageName = info.packageNameValue ?: "",
                    appName = info.nameValue,
                    avatar = info.iconValue,
                    versionName = info.versionValue,
                )
                downloadTasks[packageName] = newTask
            }

            //4.打开或开始下载
            if (newTask != null) {
                with(newTask) {
                    // Each call replaces the previous collector for this package. Collectors live
                    // in the activity's lifecycleScope and stop when it is destroyed.
                    downloadStateJobs.remove(packageName)?.cancel()
                    // On Waiting, updateApkState first sends DOWNLOADED, then install() runs. The
                    // page therefore sees the finished download before installation begins.
                    downloadStateJobs[packageName] = observeState().onEach {
                        updateApkState(it)
                        //下载到完成状态,进行安装
                        when (it) {
                            is DownloadState.Waiting -> {
                                LogUtils.debug(TAG, "downloadApp [$packageName] install")
                                install()
                            }

                            else -> {}
                        }
                    }.launchIn(activity.lifecycleScope)

                    // An installed package is opened rather than downloaded again. start() runs
                    // only after the collector is attached.
                    if (isInstalled()) {
                        LogUtils.debug(TAG, "downloadApp [$packageName] openApk")
                        openApk()
                    } else {
                        LogUtils.debug(TAG, "downloadApp [$packageName] start")
                        start()
                    }
                }
            } else {
                updateUnusualState(packageName, LDCodeDownloadState.ERROR)
            }
        }
    }

    //region 状态更新的一些方法

    private fun getNativeCaller(): JSNativeCaller? {
        return jsBridge?.caller
    }

    fun clearJsBridge() {
        jsBridge = null
    }

    /**
     * Maps downloader states to page states. States not listed here send nothing.
     */
    private fun updateApkState(it: DownloadState) {
        LogUtils.debug(TAG, "updateApkState, [${it.packageName}]state = $it")
        when (it) {
            is DownloadState.None -> {
                notifyDownloadStatus(it.packageName, LDCodeDownloadState.NONE)
            }

            //下载中,仅在已知总大小时通知进度
            is DownloadState.Downloading -> {
                // Progress is sent only when the total is known. For example, totalSize 0 sends
                // nothing, while 5 MB of 10 MB sends loadedSize 5 MB and totalSize 10 MB.
                if (it.progress.totalSize > 0) {
                    notifyDownloadStatus(
                        it.packageName,
                        LDCodeDownloadState.DOWNLOADING,
                        it.progress.downloadSize,
                        it.progress.totalSize
                    )
                }
            }

            //下载完成
            is DownloadState.Waiting -> {
                notifyDownloadStatus(it.packageName, LDCodeDownloadState.DOWNLOADED)
            }

            //暂停
            is DownloadState.Installed2 -> {
                // Installed2 is reported to the page as PAUSED.
                notifyDownloadStatus(it.packageName, LDCodeDownloadState.PAUSED)
            }

            //下载失败
            is DownloadState.Failed -> {
                // Notify must come before the removal, because notifyDownloadStatus drops packages
                // missing from the cache; swapping the two lines would silence the failure.
                // Installed below relies on the same order.
                notifyDownloadStatus(it.packageName, LDCodeDownloadState.DOWNLOAD_ERROR)
                downloadTasks.remove(it.packageName)
            }

            is DownloadState.Installed -> {
                notifyDownloadStatus(it.packageName, LDCodeDownloadState.INSTALLED)
                downloadTasks.remove(it.packageName)
            }

            else -> {}
        }
    }

    /**
     * Clears the cache entry and reports directly, so the message is sent even when no task was
     * ever cached.
     */
    private fun updateInstalled(packageName: String) {
        LogUtils.debug(TAG, "updateInstalled")
        downloadTasks.remove(packageName)
        getNativeCaller()?.sendDownloadStatus(packageName, LDCodeDownloadState.INSTALLED)
    }

    /**
     * Sends the state without consulting the task cache, as needed for NONE or ERROR, when usually
     * no task is cached.
     */
    private fun updateUnusualState(packageName: String, state: LDCodeDownloadState) {
        LogUtils.debug(TAG, "updateUnusualState")
        getNativeCaller()?.sendDownloadStatus(packageName, state)
    }
    //endregion
}
