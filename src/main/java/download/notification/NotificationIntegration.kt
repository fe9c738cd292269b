/*
 * Connects download task lifecycle events to notifications shown through a
 * ForegroundServiceManager. The manager is obtained only when both notifications and the
 * foreground service are enabled; otherwise every service call below does nothing. The expected
 * order starts with onDownloadStarted, which clears any old notification, assigns a notification
 * ID, registers the task and sets this object as the task's StateUpdater. Progress then flows into
 * updateState. Each download ends with onDownloadSuccess, onDownloadFailed or onDownloadStopped,
 * each of which detaches the listener and removes the task from the service.
 */
package download.notification

import android.content.Context
import app.download.Progress
import app.download2.BaseDownloadTask
import app.download2.StateUpdater
import app.download3.DownloadLogger
import com.ld.ldownload.service.ForegroundServiceManager

/**
 * 通知功能集成类
 * 负责将通知功能与下载系统集成
 */
class NotificationIntegration(
    context: Context,
    private val config: NotificationConfig
) : StateUpdater {


    /**
     * Null when either enabled or enableForegroundService is false; this also silences progress
     * updates, because the notification helper is reached only through this manager.
     */
    private var service: ForegroundServiceManager?

    init {
        service = if (config.enabled && config.enableForegroundService) {
            ForegroundServiceManager.getInstance(context, config)
        } else {
            null
        }
    }


    /**
     * 通知下载状态更新
     */
    override suspend fun updateState(id: String, fileName: String, state: Progress) {
        if (!config.enabled) return
        // Formats the speed from the same Progress and passes it with the file name; nothing is
        // shown if the service or its helper is null.
        service?.getNotificationHelper()?.updateProgress(id, fileName, state, state.formatSpeed())
    }

    /**
     * Removes the task from the service before cancelling its notification by ID, so that both the
     * service's record and any visible notification for downloadId are gone.
     */
    private fun forceCleanup(downloadId: String) {
        val helper = service?.getNotificationHelper()
        service?.removeDownloadTask(downloadId)
        helper?.forceCancel(downloadId)
        DownloadLogger.log("NotificationIntegration: Force cleaned up notification for $downloadId")
    }

    /**
     * 清理资源
     */
    fun cleanup() {
        // Does nothing when no service was created.
        service?.stopIfEmpty()
        DownloadLogger.log("NotificationIntegration cleaned up")
    }

    /**
     * 清理无效的通知
     */
    fun cleanupInvalidNotifications() {
        val helper = service?.getNotificationHelper() ?: return
        DownloadLogger.log("Cleaning up invalid notifications")
    }

    /**
     * 获取当前活跃通知数量
     */
    fun getActiveNotificationCount(): Int {
        // Returns 0 when no service was created.
        return service?.getActiveCount() ?: 0
    }


    suspend fun onDownloadFailed(task: BaseDownloadTask, error: Throwable) {
        if (!config.enabled) return

        val downloadId = task.model.downloadId

        DownloadLogger.log("NotificationIntegration: Download failed - $downloadId, error: ${error.message}")

        task.clearListener()
        service?.removeDownloadTask(downloadId)
    }


    suspend fun onDownloadStarted(task: BaseDownloadTask) {
        if (!config.enabled) return

        val downloadId = task.model.downloadId
        // Falls back from name when it is null, to saveName when it is non-empty, to the last URL
        // path segment; for example, a null name, an empty saveName and a url ending in
        // /files/app.apk give app.apk, and a url ending in '/' gives 未知文件. An empty but non-null
        // name is kept as is.
        val fileName = task.model.name ?: task.model.saveName.ifEmpty {
            task.model.url.substringAfterLast('/').ifEmpty { "未知文件" }
        }

        DownloadLogger.log("NotificationIntegration: Download started - $downloadId")

// 强制清理任何可能存在的旧通知
        forceCleanup(downloadId)
// 为下载任务分配通知ID
        service?.getNotificationHelper()?.assignNotificationId(downloadId)

        // 如果启用前台服务，添加到前台服务
        if (config.enableForegroundService) {
            // A null service counts as failure; on failure the method returns before setListener,
            // so the task sends no progress to updateState.
            val success = service?.addDownloadTask(downloadId, fileName) ?: false
            if (!success) {
                DownloadLogger.log("Failed to add download task to foreground service")
                return
            }
        }

        // 设置状态监听
        task.setListener(this)
    }

    /**
     * Unlike the other lifecycle callbacks, this one is not suspend; it clears the listener and
     * then removes both the task and its notification.
     */
    fun onDownloadStopped(task: BaseDownloadTask) {
        if (!config.enabled) return

        val downloadId = task.model.downloadId

        DownloadLogger.log("NotificationIntegration: Download stopped - $downloadId")

// 清除状态监听
        task.clearListener()

// 强制清理对应的通知
        forceCleanup(downloadId)
    }

    /**
     * 通知下载成功
     */
    suspend fun onDownloadSuccess(task: BaseDownloadTask) {
        if (!config.enabled) return

        val downloadId = task.model.downloadId
        val fileName = task.model.name ?: task.model.saveName
        val filePath = task.getDownloadFile()?.absolutePath ?: ""

        DownloadLogger.log("NotificationIntegration: Download success - $downloadId")

// 清除状态监听
        task.clearListener()

// 先更新通知为成功状态
        val helper = service?.getNotificationHelper()
        // Runs before the service drops the task, and the later removeDownloadTask call passes
        // removeNotification = false, so this success notification stays; filePath is an empty
        // string when the task has no download file, and fileName falls back only to saveName
        // here.
        helper?.showSuccess(downloadId, fileName, filePath)

// 从前台服务移除下载任务
        service?.removeDownloadTask(downloadId, removeNotification = false)
    }
}
