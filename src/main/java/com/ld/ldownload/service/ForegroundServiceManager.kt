package com.ld.ldownload.service

import android.content.Context
import app.download3.DownloadLogger
import download.notification.DownloadNotificationManager
import download.notification.NotificationConfig
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Manager class to handle foreground service lifecycle
 * Simplifies interaction with DownloadForegroundService
 */
class ForegroundServiceManager private constructor(
    private val context: Context,
    internal val config: NotificationConfig
) {
    internal var service: DownloadForegroundService? = null
    internal var isBound = false
    internal var connectJob: CompletableDeferred<Boolean>? = null

    private val connection = DownloadServiceConnection(this)
    private val connectMutex = Mutex()

    /**
     * Add a download task to the service, connecting to it and starting it first if needed
     * Returns false if the service could not be connected
     */
    suspend fun addDownloadTask(downloadId: String, fileName: String): Boolean {
        // Fast path: already connected, no start or bind.
        if(isBound && service != null) {
            return service?.addDownloadTask(downloadId, fileName) ?: false
        }

        // If not bound, need to connect
        if (!connectMutex.withLock { connect() }) {
            DownloadLogger.log("Cannot add download task: service not connected")
            return false
        }

        return service?.addDownloadTask(downloadId, fileName) ?: false
    }

    /**
     * Disconnect from foreground service
     */
    fun disconnect() {
        try {
            if (isBound) {
                // Unbinding a connection that is not registered throws; that is caught below and
                // only logged.
                context.unbindService(connection)
                isBound = false
            }
            service = null
            connectJob = null

            DownloadLogger.log("ForegroundServiceManager disconnected")

        } catch (e: Exception) {
            DownloadLogger.log("Failed to disconnect from foreground service: ${e.message}")
        }
    }

    /**
     * Force stop the foreground service immediately
     */
    fun forceStopService() {
        // Unbind first, because a bound service is not destroyed by stopService alone.
        disconnect()
        DownloadForegroundService.stopService(context)
        DownloadLogger.log("ForegroundServiceManager force stopped service")
    }

    /**
     * Get current active download count from service
     */
    fun getActiveCount(): Int {
        // Returns 0 while not connected, not the service's real count.
        return service?.getActiveCount() ?: 0
    }

    /**
     * Get reference to the service's notification manager for external access
     */
    fun getNotificationHelper() : DownloadNotificationManager?{
        return service?.getNotificationHelper()
    }

    /**
     * Check if service has active downloads
     */
    fun hasActiveDownloads(): Boolean {
        return service?.hasActiveDownloads() ?: false
    }

    /**
     * Check if service is bound
     */
    fun isBound(): Boolean {
        return isBound && service != null
    }

    /**
     * Remove download from service tracking
     * Automatically stops service if no more active downloads
     */
    fun removeDownloadTask(downloadId: String, removeNotification: Boolean = true) {
        service?.removeDownloadTask(downloadId, removeNotification)
    }

    /**
     * Smart connection logic:
     * 1. Try to start service if not running
     * 2. Bind to service
     * 3. Wait for connection with timeout
     */
    private suspend fun connect(): Boolean {
        if (isBound && service != null) {
            return true
        }

        try {
            // A fresh deferred on each attempt, so a completion left from an earlier attempt
            // cannot satisfy this wait.
            connectJob = CompletableDeferred()

            // Start the service (safe to call multiple times)
            DownloadForegroundService.startService(context)

            // Bind to the service
            val intent = DownloadForegroundService.createIntent(context)
            // The service is started before binding so it stays in the started state. A service
            // created only by BIND_AUTO_CREATE would be destroyed again on unbind.
            val bindSuccess = context.bindService(
                intent,
                connection,
                Context.BIND_AUTO_CREATE
            )

            // A false result means no binding was registered, so there is nothing to unbind.
            if (!bindSuccess) {
                DownloadLogger.log("Failed to bind to foreground service")
                connectJob?.complete(false)
                return false
            }

            // Wait for connection with timeout
            val result = withTimeoutOrNull(5000) {
                connectJob?.await() ?: false
            } ?: false

            if (result) {
                DownloadLogger.log("ForegroundServiceManager successfully connected")
            } else {
                DownloadLogger.log("ForegroundServiceManager connection timeout")
                // Clears connectJob and service too, so the next call starts a new attempt.
                disconnect()
            }

            return result
        } catch (e: Exception) {
            DownloadLogger.log("Failed to start and connect to foreground service: ${e.message}")
            connectJob?.complete(false)
            return false
        }
    }

    /**
     * Stop the service if no active downloads remain
     */
    fun stopIfEmpty() {
        // hasActiveDownloads is also false when no service is connected, so this stops an unbound
        // service as well.
        if (!hasActiveDownloads()) {
            disconnect()
            DownloadForegroundService.stopService(context)
            DownloadLogger.log("ForegroundServiceManager stopped empty service")
        }
    }

    companion object {
        @Volatile
        private var instance: ForegroundServiceManager? = null

        /**
         * Get singleton instance of ForegroundServiceManager
         * Configuration from the first call will be used for all subsequent calls
         */
        fun getInstance(context: Context, config: NotificationConfig): ForegroundServiceManager {
            // Double-checked locking on the volatile field builds a single instance. The
            // application context avoids holding a shorter-lived context, and config from later
            // calls is ignored.
            return instance ?: synchronized(this) {
                instance ?: ForegroundServiceManager(context.applicationContext, config).also {
                    instance = it
                    DownloadLogger.log("ForegroundServiceManager singleton created")
                }
            }
        }
    }
}
