/*
 * Binds a FrameLayout to one APK DownloadTask and forwards the task's states to overridable
 * callbacks. initData must be called first: it stores the package name, the cached info and the
 * lifecycle owner, then looks up an existing task and observes it. onClick creates and observes a
 * task if none was found, then toggles it between stop, start and remove. The observer reacts only
 * while its info matches appPackageName.
 */
package com.ld.common.download.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.download.DownloadManager
import app.download.DownloadState
import app.download.DownloadTask
import app.download.Progress
import download2.GameDownloadInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 游戏下载实现共类
 * 实现View跟DownloadTask关联起来的功能
 */
open class BaseDownloadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    // 此处持有下载任务
    var downloadTask: DownloadTask? = null

    // 生命周期提供者
    private var lifecycleOwner: LifecycleOwner? = null

    // 当前的状态监听任务
    private var observeJob: Job? = null

    // 本地缓存下载数据的实体类，用于创建下载任务
    private var mGameDownloadInfo: GameDownloadInfo? = null

    /**
     * 当前View对应的游戏PackageName
     */
    internal var appPackageName: String = ""

    // 正在下载的包名
    internal var isDownloadingPackageName: String = ""

    /**
     * 开启下载任务的状态监听
     * @param info GameDownloadInfo 缓存的游戏下载数据实体类
     */
    private fun addTaskStateObserver(info: GameDownloadInfo) {
        // Observation starts only when both an owner and a task exist. Collection runs in the
        // owner's lifecycleScope, so it stops when that scope is cancelled. Each call replaces
        // the previous collector.
        observeJob?.cancel()
        observeJob = null
        lifecycleOwner?.let { lifecycle ->
            downloadTask?.let { task ->
                observeJob = task.observeState().onEach { downloadState ->
                    when (downloadState) {
                        is DownloadState.Downloading -> {
                            // Every branch repeats this package check, so states are ignored once
                            // the view has been rebound to another package after this observer
                            // started.
                            if (info.packageName == appPackageName) {
                                // Remembered so that a later Waiting state for the same package
                                // stops the task.
                                isDownloadingPackageName = info.packageName
                                // Each Downloading emission triggers onDownloadStart and then
                                // onDownloading with the current progress.
                                onDownloadStart(downloadState)
                                onDownloading(downloadState, downloadState.progress)
                            }
                        }

                        is DownloadState.Failed -> {
                            if (info.packageName == appPackageName) {
                                onDownloadFailed(downloadState)
                            }
                        }

                        is DownloadState.Finished, is DownloadState.Initializing -> {
                            // Finished and Initializing both map to onDownloadStart, with no
                            // progress value.
                            if (info.packageName == appPackageName) {
                                onDownloadStart(downloadState)
                            }
                        }

                        is DownloadState.Installed -> {
                            if (info.packageName == appPackageName) {
                                onInstalled()
                            }
                        }

                        is DownloadState.Waiting -> {
                            if (info.packageName == appPackageName) {
                                // 如果相同的app正在下载，就先停止下载
                                if (isDownloadingPackageName == info.packageName){
                                    // The task is stopped only if this view saw it downloading,
                                    // and onDownloadComplete is called either way.
                                    downloadTask?.stop()
                                }
                                onDownloadComplete()
                            }
                        }

                        is DownloadState.Installed2, is DownloadState.Downloading2 -> {
                            // Installed2 and Downloading2 both report no download through
                            // onNoneDownload.
                            if (info.packageName == appPackageName) {
                                onNoneDownload()
                            }
                        }

                        else -> {}
                    }
                }.launchIn(lifecycle.lifecycleScope)
            }
        }
    }

    /**
     * 通过游戏下载数据实体类，创建下载任务
     */
    private fun createDownloadTask() {
        // Uses the info cached by initData, and without it downloadTask stays null. A null url or
        // packageName is passed as an empty string.
        mGameDownloadInfo?.let { info ->
            downloadTask = DownloadManager.createApkTask(
                url = info.downloadUrl ?: "",
                packageName = info.packageName ?: "",
                appName = info.name,
                avatar = info.icon,
                versionName = info.version
            )
        }
    }

    /**
     * 初始化下载任务
     * @param info GameDownloadInfo 缓存的游戏下载数据实体类
     */
    private fun initDownloadTask(info: GameDownloadInfo) {
        // Looks up an existing task by package and URL from the cached info, and observation
        // starts only when one is found.
        mGameDownloadInfo?.let { info ->
            downloadTask = DownloadManager.findApkTask(info.packageName ?: "", info.downloadUrl ?: "")
            downloadTask?.let {
                addTaskStateObserver(info)
            }
        }
    }

    /**
     * 初始化BaseDownloadView数据
     * @param info GameDownloadInfo
     */
    fun initData(owner: LifecycleOwner, info: GameDownloadInfo) {
        // A null packageName becomes an empty string, and every state callback compares against
        // this value.
        this.appPackageName = info.packageName ?: ""
        mGameDownloadInfo = info
        this.lifecycleOwner = owner
        // Must run after the assignments above, since the lookup and the observer read
        // mGameDownloadInfo and lifecycleOwner.
        initDownloadTask(info)
    }

    /**
     * 点击事件，实现下载功能
     * @param info GameDownloadInfo
     */
    fun onClick(info: GameDownloadInfo) {
        // With no existing task, one is created from the cached info and observed before the
        // toggle below runs.
        if (downloadTask == null) {
            createDownloadTask()
            addTaskStateObserver(info)
        }
        downloadTask?.let { task ->
            when {
                // The order matters: a downloading task stops, a paused one resumes, any other
                // started task is removed, and anything else starts.
                task.isDownloading() -> task.stop()
                task.isPaused() -> task.start()
                task.isStarted() -> task.remove()
                else -> {
                    task.start()
                }
            }
        }
    }

    //*---------------------------下载监听回调---------------------------*

    open fun onDownloadStart(state: DownloadState) {}

    /**
     * Called on every Downloading state right after onDownloadStart, with that state's progress.
     */
    open fun onDownloading(state: DownloadState, progress: Progress) {}

    open fun onDownloadComplete() {}

    open fun onInstalled() {}

    open fun onDownloadFailed(state: DownloadState) {}

    open fun onNoneDownload() {}
}
