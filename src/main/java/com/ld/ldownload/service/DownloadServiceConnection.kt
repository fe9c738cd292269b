package com.ld.ldownload.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

/**
 * ForegroundServiceManager's binding to DownloadForegroundService: on connection it sets the
 * service up with the manager's notification config and completes the pending connect.
 */
class DownloadServiceConnection(private val manager: ForegroundServiceManager) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val service = (binder as DownloadForegroundService.LocalBinder).getService()
        service.initialize(manager.config)
        manager.service = service
        manager.isBound = true
        manager.connectJob?.complete(true)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        manager.service = null
        manager.isBound = false
    }
}
