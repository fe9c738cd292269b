package com.ld.ldownload.service

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import app.download.Progress
import app.download3.DownloadLogger
import download.notification.DownloadNotificationManager
import download.notification.NotificationConfig
import java.util.concurrent.ConcurrentHashMap

/**
 * Foreground service for managing concurrent download notifications
 * Keeps the process in the foreground while downloads are active
 * Uses a shared notification manager built from the given notification configuration
 */
class DownloadForegroundService : Service() {

    private val binder = LocalBinder()

    // Notification manager built from the configuration passed to initialize()
    private var notificationHelper: DownloadNotificationManager? = null
    private var config: NotificationConfig? = null

    // Track if we're in foreground state
    @Volatile
    private var isForeground = false

    // Track which download is the current foreground anchor
    @Volatile
    private var foregroundId: Int? = null

    // Active downloads tracking
    private val activeDownloads = ConcurrentHashMap<String, Boolean>()

    companion object {
        /**
         * Create intent for starting the service
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, DownloadForegroundService::class.java)
        }

        /**
         * Start foreground service - call this when starting downloads
         */
        fun startService(context: Context): Intent {
            val intent = createIntent(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On O and later the system expects startForeground soon after this start; here
                // that happens only when addDownloadTask runs, after the manager has bound to the
                // service.
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
            return intent
        }

        /**
         * Stop foreground service - call this when all downloads are complete
         */
        fun stopService(context: Context) {
            context.stopService(createIntent(context))
        }
    }

    override fun onCreate() {
        super.onCreate()
        DownloadLogger.log("DownloadForegroundService created")
    }

    /**
     * Initialize the service with the given notification configuration
     */
    fun initialize(config: NotificationConfig) {
        this.config = config
        this.notificationHelper = DownloadNotificationManager(this, config)
        DownloadLogger.log("DownloadForegroundService initialized")
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        DownloadLogger.log("DownloadForegroundService onStartCommand")
        // On a sticky restart the intent is null; it is never read here.
        return START_STICKY // Restart if killed by system
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForegroundService(true)
        DownloadLogger.log("DownloadForegroundService destroyed")
    }

    /**
     * Handle foreground service timeout
     * Force stop the service if timeout occurs
     */
    override fun onTimeout(startId: Int) {
        // The system expects foreground to end shortly after this callback, so everything is torn
        // down here rather than waiting for downloads.
        super.onTimeout(startId)
        DownloadLogger.log("DownloadForegroundService timed out (startId: $startId)")

        // Force stop the service after the timeout
        forceStopService()
    }

    /**
     * Local binder for service communication
     */
    inner class LocalBinder : Binder() {
        fun getService(): DownloadForegroundService = this@DownloadForegroundService
    }

    /**
     * Start foreground notification for a specific download
     * Uses the notification ID of the given download to establish foreground status
     */
    fun startForegroundForDownload(downloadId: String, fileName: String) {
        // Without initialize() this returns silently and the service does not enter foreground.
        // isForeground stays false, so the next addDownloadTask tries again.
        config ?: return
        val notificationManager = notificationHelper ?: return

        try {
            // Build initial notification using the shared notification manager
            val notification = notificationManager.buildProgressNotification(
                downloadId = downloadId,
                fileName = fileName,
                progress = Progress(),
                downloadSpeed = ""
            )

            // Get the notification ID for this download from the same manager
            val notificationId = notificationManager.getOrAssignId(downloadId)

            // Use appropriate service type for different Android versions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ (API 29+): pass the data sync service type
                startForeground(
                    notificationId,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            } else {
                // Android 9 (API 28) and below
                startForeground(notificationId, notification)
            }

            // These are set only after startForeground returned. If it throws, isForeground stays
            // false and a later add retries.
            isForeground = true
            foregroundId = notificationId

            DownloadLogger.log("Foreground service started for download: $downloadId with notification ID: $notificationId")

        } catch (e: Exception) {
            DownloadLogger.log("Failed to start foreground service: ${e.message}")
        }
    }

    /**
     * Update foreground notification (used when switching downloads)
     */
    fun startForegroundWithNotification(downloadId: String, notificationId: Int, notification: Notification, previousId: String) {
        try {
            // Use appropriate service type for different Android versions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ (API 29+): pass the data sync service type
                startForeground(
                    notificationId,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            } else {
                // Android 9 (API 28) and below
                startForeground(notificationId, notification)
            }

            // Update the current foreground anchor
            foregroundId = notificationId

            DownloadLogger.log("Foreground service anchor switched from $previousId to $downloadId (ID: $notificationId)")

        } catch (e: Exception) {
            DownloadLogger.log("Failed to switch foreground service anchor: ${e.message}")
        }
    }

    /**
     * Stop foreground state and the service itself
     */
    fun stopForegroundService(removeNotification: Boolean) {
        // When the service never entered foreground, this only calls stopSelf. onDestroy also
        // calls this, and after a normal stop the flag is already false.
        if (!isForeground) {
            stopSelf()
            return
        }

        try {
            // Stop foreground immediately when requested
            if (isForeground) {
                // DETACH leaves the last notification on screen but no longer tied to the service.
                // REMOVE clears it.
                stopForeground(if (removeNotification) STOP_FOREGROUND_REMOVE else STOP_FOREGROUND_DETACH)
                isForeground = false
                foregroundId = null
            }

            // While a client is still bound, the service keeps running after stopSelf until it is
            // unbound.
            stopSelf()
            DownloadLogger.log("Foreground service stopped (removeNotification: $removeNotification)")

        } catch (e: Exception) {
            DownloadLogger.log("Failed to stop foreground service: ${e.message}")
        }
    }

    /**
     * Add download to active tracking
     * Starts foreground service if needed
     */
    fun addDownloadTask(downloadId: String, fileName: String): Boolean {
        try {
            // Check if already tracked
            if (activeDownloads.containsKey(downloadId)) {
                DownloadLogger.log("Download task $downloadId already exists, skipping")
                return true
            }

            // The download is recorded even if the foreground start below fails, so it still
            // counts toward the active total.
            activeDownloads[downloadId] = true

            // If this is the first download, start foreground service
            if (!isForeground) {
                startForegroundForDownload(downloadId, fileName)
            }

            DownloadLogger.log("Download task added: $downloadId, active count: ${activeDownloads.size}")
            return true
        } catch (e: Exception) {
            DownloadLogger.log("Failed to add download task: ${e.message}")
            return false
        }
    }

    /**
     * Find better foreground anchor when current is complete
     */
    fun switchForegroundAnchor(completedDownloadId: String, completedNotificationId: Int) {
        // Switches only when the completed download's notification is the current anchor. If
        // nothing remains, the caller stops the service instead.
        if (activeDownloads.isEmpty() || !isForeground || foregroundId != completedNotificationId) {
            return // No anchor switching needed
        }

        // Find first active download
        val newAnchorId = activeDownloads.keys.firstOrNull() ?: return
        val newNotificationId = notificationHelper?.findNotificationId(newAnchorId)
        val newNotification = notificationHelper?.getNotification(newAnchorId)

        if (newNotificationId != null && newNotification != null) {
            // Update foreground to use new download's notification
            startForegroundWithNotification(
                newAnchorId,
                newNotificationId,
                newNotification,
                completedDownloadId
            )
        } else {
            DownloadLogger.log("Cannot switch foreground anchor: notification not found for $newAnchorId")
        }
    }

    /**
     * Remove download from active tracking
     * Finds better anchor if needed, stops service if no more active downloads
     */
    fun removeDownloadTask(downloadId: String, removeNotification: Boolean = true) {
        // remove returns null for an unknown or already removed ID, so removing a download twice
        // only logs.
        if (activeDownloads.remove(downloadId) != null) {
            // Check if we need to update foreground anchor
            val notificationId = notificationHelper?.findNotificationId(downloadId)
            // The anchor is switched before this download's notification is removed. The removal
            // then targets a notification the service no longer uses for its foreground state.
            if (notificationId != null) {
                switchForegroundAnchor(downloadId, notificationId)
            }

            // Remove this download's notification using the shared notification manager
            if (removeNotification) {
                notificationHelper?.removeNotification(downloadId)
            }

            DownloadLogger.log("Download task removed: $downloadId, active count: ${activeDownloads.size}")

            // If no more active downloads, stop the service
            if (activeDownloads.isEmpty()) {
                // removeNotification is passed through, so with false the final download's
                // notification stays visible.
                stopForegroundService(removeNotification)
            }
        } else {
            DownloadLogger.log("Download task $downloadId was not found in active downloads")
        }
    }

    /**
     * Check if any download is being tracked
     */
    fun hasActiveDownloads(): Boolean {
        return activeDownloads.isNotEmpty()
    }

    /**
     * Get current active download count
     */
    fun getActiveCount(): Int {
        return activeDownloads.size
    }

    /**
     * Get reference to the shared notification manager for external access
     */
    fun getNotificationHelper(): DownloadNotificationManager? {
        return notificationHelper
    }

    /**
     * Force stop the service immediately - used when foreground service timeout occurs
     * This method should be called from onTimeout() callback
     */
    private fun forceStopService() {
        try {
            // Clear all active downloads tracking
            activeDownloads.clear()

            // Force stop foreground immediately
            if (isForeground) {
                stopForeground(STOP_FOREGROUND_REMOVE)
                isForeground = false
                foregroundId = null
            }

            // Stop the service itself
            stopSelf()

            DownloadLogger.log("Foreground service force stopped due to timeout")

        } catch (e: Exception) {
            DownloadLogger.log("Failed to force stop service: ${e.message}")
            // Even if exception occurs, ensure service is stopped
            try {
                // The service is still stopped if stopForeground threw.
                stopSelf()
            } catch (ignored: Throwable) {
            }
        }
    }
}
