/*
 * Links a view to one download task, keyed by the bound package name, and turns that task's state
 * flow into overridable callbacks. bind stores the key, data and lifecycle owner, then resolveTask
 * looks up an existing task and, if one is found, collects its state flow in the owner's
 * lifecycleScope. toggleDownload creates a task and attaches the observer when none exists, then
 * moves the task to its next action based on its flags. Every state is checked against the bound
 * key before a hook fires, so subclasses only react to their own package.
 */
package com.ld.download.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import model.DownloadData
import downloader.DownloadProgress
import downloader.DownloadState
import downloader.DownloadTask
import downloader.TaskFactory

/**
 * 下载视图基类
 */
open class BaseDownloadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * Set only by bind; until then addTaskStateObserver returns early and no callbacks fire.
     */
    private var owner: LifecycleOwner? = null
    var downloadTask: DownloadTask? = null
    private var downloadData: DownloadData? = null
    /**
     * Package name seen in the latest matching Progress event; it is never cleared, and Completed
     * stops the task only when it matches.
     */
    private var currentKey: String = ""
    /**
     * Bound package name, or an empty string when it is null. A collector left over from an
     * earlier bind keeps running if the new lookup finds no task, but its events are dropped
     * because its captured data no longer matches this key.
     */
    private var taskKey: String = ""
    private var observerJob: Job? = null

    /**
     * 添加任务状态监听器
     */
    private fun addTaskStateObserver(downloadData: DownloadData) {
        // The cancel runs before the early returns, so the old collector stops even when no new
        // one can be started.
        observerJob?.cancel()
        observerJob = null
        val lifecycleOwner = owner ?: return
        val task = downloadTask ?: return

        // A task without a state flow gets no observer, and its changes never reach the hooks.
        val flow = task.stateFlow() ?: return
        // Each call replaces the previous collector; it lives until the next call or the owner's lifecycle scope ends.
        observerJob = flow.onEach { state ->
            when (state) {
                is DownloadState.Progress -> {
                    // Progress fires onTaskDownloading before onTaskProgress, so a subclass
                    // switches to its downloading layout before it shows the numbers.
                    if (downloadData.packageName == taskKey) {
                        currentKey = downloadData.packageName ?: ""
                        onTaskDownloading(state)
                        onTaskProgress(state, state.progress)
                    }
                }

                is DownloadState.Completed -> {
                    if (downloadData.packageName == taskKey) {
                        // The task is stopped here only if a Progress event for the same package
                        // was seen first.
                        if (currentKey == downloadData.packageName) {
                            downloadTask?.stop()
                        }
                        onTaskCompleted()
                    }
                }

                is DownloadState.Failed -> {
                    if (downloadData.packageName == taskKey) {
                        onTaskFailed(state)
                    }
                }

                is DownloadState.Idle -> {
                    // Idle and Cancelled both map to onTaskReset.
                    if (downloadData.packageName == taskKey) {
                        onTaskReset()
                    }
                }

                is DownloadState.Installed -> {
                    if (downloadData.packageName == taskKey) {
                        onTaskInstalled()
                    }
                }

                is DownloadState.Cancelled -> {
                    if (downloadData.packageName == taskKey) {
                        onTaskReset()
                    }
                }

                is DownloadState.Queued -> {
                    // Queued and Starting count as downloading but carry no progress.
                    if (downloadData.packageName == taskKey) {
                        onTaskDownloading(state)
                    }
                }

                is DownloadState.Starting -> {
                    if (downloadData.packageName == taskKey) {
                        onTaskDownloading(state)
                    }
                }
            }
        }.launchIn(lifecycleOwner.lifecycleScope)
    }

    /**
     * 创建下载任务
     */
    protected fun createDownloadTask() {
        // Does nothing before bind has stored data.
        val downloadData = downloadData ?: return
        // A null URL or package name is passed on as an empty string.
        downloadTask = TaskFactory.createTask(
            downloadUrl = downloadData.downloadUrl ?: "",
            packageName = downloadData.packageName ?: "",
            versionCode = downloadData.versionCode,
            versionName = downloadData.versionName,
            savePath = downloadData.savePath
        )
    }

    /**
     * 绑定生命周期和下载数据
     */
    fun bind(owner: LifecycleOwner, data: DownloadData) {
        this.taskKey = data.packageName ?: ""
        this.downloadData = data
        this.owner = owner
        // The fields are assigned first because resolveTask reads the stored data and
        // addTaskStateObserver reads owner.
        resolveTask(data)
    }

    /**
     * 解析任务
     */
    fun resolveTask(downloadData: DownloadData) {
        // The argument is shadowed, so the lookup always uses the data stored by bind.
        val downloadData = this.downloadData ?: return

        // The lookup may return null, which clears any task held from an earlier bind.
        downloadTask = TaskFactory.findTask(
            downloadData.packageName ?: "",
            downloadData.downloadUrl ?: ""
        )

        if (downloadTask != null) {
            addTaskStateObserver(downloadData)
        }
    }

    /**
     * 启动或取消下载
     */
    protected fun toggleDownload(data: DownloadData) {
        // 确保下载任务已创建
        if (downloadTask == null) {
            createDownloadTask()
            // The task is built from the stored data, while the observer filters with the data
            // passed in here.
            addTaskStateObserver(data)
        }

        val task = downloadTask ?: return
        // Checks run in order: downloading leads to stop, paused to resume, started but neither
        // downloading nor paused to remove, and anything else to start.
        if (task.isDownloading) {
            task.stop()
        } else if (task.isPaused) {
            task.resume()
        } else if (task.isStarted()) {
            task.remove()
        } else {
            task.start()
        }
    }

    // ==================== 回调接口 ====================
    
    /**
     * 任务完成时的回调
     */
    open fun onTaskCompleted() {}

    /**
     * 任务失败时的回调
     */
    open fun onTaskFailed(state: DownloadState) {}

    /**
     * 任务准备下载时的回调
     */
    open fun onTaskDownloading(state: DownloadState) {}

    /**
     * 任务下载进度更新时的回调
     */
    open fun onTaskProgress(state: DownloadState, progress: DownloadProgress) {}

    /**
     * 任务安装完成时的回调
     */
    open fun onTaskInstalled() {}

    /**
     * 任务被重置时的回调
     */
    open fun onTaskReset() {}
}
