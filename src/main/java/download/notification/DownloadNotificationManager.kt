/*
 * Posts and tracks system notifications for downloads, mapping each download ID string to an
 * integer notification ID taken from a counter that starts at the configured base. Progress
 * updates and the final success notice reuse the same integer ID, so each notify call replaces
 * that download's previous notification instead of stacking a new one. The last progress
 * notification per download is cached in a second map, while ID mappings live until
 * removeNotification, forceCancel, clearAll or assignNotificationId drops or replaces them. The
 * posting methods return early when notifications are disabled, but the removal methods do not
 * check that flag.
 */
package download.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider

import app.download.Progress
import app.download3.DownloadLogger

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class DownloadNotificationManager(
    private val context: Context,
    private val config: NotificationConfig
) {
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notificationIds = ConcurrentHashMap<String, Int>()
    private val notifications = ConcurrentHashMap<String, Notification>()
    /**
     * incrementAndGet runs before each use, so the first ID handed out is the base plus one, e.g.
     * base 1000 gives 1001.
     */
    private val nextId = AtomicInteger(config.foregroundNotificationIdBase)

    init {
        // Posting on Android O and later needs this channel to exist; posting is skipped by the
        // same flag when disabled, so the channel is never needed then.
        if (config.enabled) createChannel()
    }

    /**
     * 获取或生成 notificationId
     */
    internal fun getOrAssignId(downloadId: String): Int {
        // A known download gets its existing ID back, so repeated progress calls update one
        // notification; a new download takes the next counter value.
        return notificationIds.getOrPut(downloadId) { nextId.incrementAndGet() }
    }

    /**
     * 创建通知渠道
     */
    private fun createChannel() {
        // Channels exist only from Android O; on older releases the builder's priority setting
        // governs instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                config.channelId,
                config.channelName,
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = config.channelDescription
                // Low importance with no badge, vibration or sound keeps frequent progress
                // refreshes silent.
                setShowBadge(false)
                enableVibration(false)
                setSound(null, null)
            }
            notificationManager.createNotificationChannel(channel)

            DownloadLogger.log("Notification channel created: ${config.channelId}")
        }
    }

    /**
     * 构建进度通知
     */
    internal fun buildProgressNotification(
        downloadId: String,
        fileName: String,
        progress: Progress,
        downloadSpeed: String
    ): Notification {
        val builder = NotificationCompat.Builder(context, config.channelId)
            .setSmallIcon(config.smallIcon)
            .setContentTitle("${config.downloadingTitle}$fileName")
            .setContentText(downloadSpeed)
            .setOngoing(true)
            .setAutoCancel(false)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)

        // A determinate bar is shown only for non-chunked downloads with a positive total; the
        // percent is truncated and clamped, so 42.9 shows 42 and 103.0 shows 100, and every other
        // case gets an indeterminate bar.
        if (!progress.chunked && progress.totalSize > 0) {
            builder.setProgress(100, progress.percent.toInt().coerceIn(0, 100), false)
        } else {
            builder.setProgress(0, 0, true)
        }

        // 设置通知点击行为
        val contentIntent = config.clickIntentProvider?.invoke(downloadId, false) 
            ?: createLaunchIntent()
        // The config's provider, called with false, takes precedence over the launch intent; if
        // both give null the notification has no tap action.
        contentIntent?.let { builder.setContentIntent(it) }

        return builder.build()
    }

    /**
     * 构建完成通知
     */
    private fun buildCompletedNotification(
        fileName: String,
        filePath: String
    ): Notification {
        val builder = NotificationCompat.Builder(context, config.channelId)
            .setSmallIcon(config.smallIcon)
            .setContentTitle("${fileName} ${config.successTitle}")
            .setContentText(config.installButtonText)
            .setOngoing(false)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setCategory(NotificationCompat.CATEGORY_STATUS)

        // 设置通知点击行为
        val contentIntent = config.installClickProvider?.invoke(filePath) 
            ?: createInstallIntent(filePath) 
            ?: createLaunchIntent()
        // Tap action falls back in order: the config's install provider, an install intent for the
        // file, then the app launch intent.
        contentIntent?.let { builder.setContentIntent(it) }

        return builder.build()
    }

    /**
     * 创建打开应用Intent
     */
    private fun createLaunchIntent(): PendingIntent? {
        return try {
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Request code 0 with FLAG_UPDATE_CURRENT makes all downloads share one launch
                // PendingIntent; FLAG_IMMUTABLE is required when targeting Android 12 and later.
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                DownloadLogger.log("Failed to create app launch intent: no launch activity found")
                null
            }
        } catch (e: Exception) {
            DownloadLogger.log("Failed to create app launch intent: ${e.message}")
            null
        }
    }

    /**
     * 创建安装Intent
     */
    private fun createInstallIntent(filePath: String): PendingIntent? {
        return try {
            val file = File(filePath)
            // A missing file yields null, so buildCompletedNotification falls back to the launch
            // intent.
            if (!file.exists()) return null

            val intent = Intent(Intent.ACTION_VIEW).apply {
                // The authority must match a FileProvider declared in the manifest; otherwise
                // getUriForFile throws and the catch below returns null.
                val uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.ldDownloadProvider",
                    file
                )
                setDataAndType(uri, "application/vnd.android.package-archive")
                // The read grant lets the installer open the content URI, which it could not
                // access otherwise.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // Using the path hash as request code keeps install intents for different files as
            // separate PendingIntents rather than one overwriting another's data.
            PendingIntent.getActivity(context, filePath.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } catch (e: Exception) {
            DownloadLogger.log("Failed to create install intent: ${e.message}")
            null
        }
    }

    /**
     * 更新进度通知
     */
    fun updateProgress(
        downloadId: String,
        fileName: String,
        progress: Progress,
        downloadSpeed: String = ""
    ) {
        if (!config.enabled) return

        val id = getOrAssignId(downloadId)
        val notification = buildProgressNotification(downloadId, fileName, progress, downloadSpeed)
        // This cached copy is what getNotification returns.
        notifications[downloadId] = notification
        notificationManager.notify(id, notification)

        DownloadLogger.log("Progress notification updated: $downloadId (ID: $id), progress: ${progress.formatPercent()}, speed: $downloadSpeed, downloaded: ${progress.downloadSize}, total: ${progress.totalSize}")
    }

    /**
     * 显示成功通知
     */
    fun showSuccess(downloadId: String, fileName: String, filePath: String) {
        if (!config.enabled) return

        val id = getOrAssignId(downloadId)
        val notification = buildCompletedNotification(fileName, filePath)
        // Same ID as the progress notification, so the completed notice replaces it in place.
        notificationManager.notify(id, notification)

        // 通知由 setAutoCancel 交给系统移除，这里只清除缓存的通知
        notifications.remove(downloadId)

        // The ID mapping is kept, so getActiveCount still counts this download and a later
        // removeNotification can still cancel it.
        DownloadLogger.log("Success notification shown: $downloadId")
        if (config.autoRemoveOnSuccess) {
            // 不手动取消，交由系统AutoCancel处理
        }
    }

    /**
     * 移除通知
     */
    fun removeNotification(downloadId: String) {
        // The cached notification is dropped whether or not an ID was found.
        val id = notificationIds.remove(downloadId)
        notifications.remove(downloadId)
        if (id != null) {
            notificationManager.cancel(id)
            DownloadLogger.log("Notification removed: $downloadId with ID: $id")
        } else {
            DownloadLogger.log("No notification found for downloadId: $downloadId")
        }
    }

    /**
     * 强制清理通知ID
     */
    fun forceCancel(downloadId: String) {
        // Unlike removeNotification, this leaves the cached notification in place and logs nothing
        // when no ID exists.
        notificationIds.remove(downloadId)?.let {
            notificationManager.cancel(it)
            DownloadLogger.log("Force cleaned notification ID for $downloadId: $it")
        }
    }

    /**
     * 清除所有通知
     */
    fun clearAll() {
        // ConcurrentHashMap key iteration tolerates removal during the loop, so removing each
        // entry inside forEach does not throw.
        notificationIds.keys.forEach { removeNotification(it) }
        DownloadLogger.log("All notifications cleared")
    }

    /**
     * 获取当前活动通知数量
     */
    fun getActiveCount(): Int {
        // Counts assigned IDs, which include succeeded downloads until they are removed.
        return notificationIds.size
    }

    /**
     * 查找通知ID
     */
    fun findNotificationId(downloadId: String): Int? {
        return notificationIds[downloadId]
    }

    /**
     * 为指定任务分配新的通知ID
     */
    fun assignNotificationId(downloadId: String): Int {
        // 若已有旧通知，先移除
        forceCancel(downloadId)
        // Always takes a fresh counter value even when the download already had one, unlike
        // getOrAssignId.
        val newId = nextId.incrementAndGet()
        notificationIds[downloadId] = newId
        DownloadLogger.log("Assigned new notification ID for $downloadId: $newId")
        return newId
    }

    /**
     * 获取通知
     */
    fun getNotification(downloadId: String): Notification? {
        return notifications[downloadId]
    }
}
