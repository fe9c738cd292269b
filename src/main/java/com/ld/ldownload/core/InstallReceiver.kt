/*
 * Handles package broadcasts by looking up the scheduled task keyed by the package name. An added
 * or replaced package marks its ApkDownloadTask as installed. A removed package has its task state
 * rechecked in the background. Broadcasts with no data URI or no action are ignored.
 */
package com.ld.ldownload.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.download3.DownloadLogger
import app.download2.DownloadDao

class InstallReceiver(
    private val taskManager: TaskScheduler,
    private val persistentManager: DownloadDao,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // For package broadcasts the data is a package URI, so its scheme-specific part is the
        // package name used as the task key.
        val packageName = intent.data?.encodedSchemeSpecificPart ?: return
        val action = intent.action ?: return
        when (action) {
            Intent.ACTION_PACKAGE_ADDED,
            Intent.ACTION_PACKAGE_REPLACED,
                -> { installed(packageName) }

            Intent.ACTION_PACKAGE_REMOVED -> {  GlobalScope.launch { (taskManager.get(packageName) as? ApkDownloadTask)?.checkState() } }
            else -> {}
        }
    }

    fun installed(packageName: String) {
        val task = taskManager.get(packageName)
        if (task is ApkDownloadTask) {
            val pre = task.statsRecorder
            pre?.dispatchRangeSupport(task.model, true)
            // The state check runs concurrently; onInstallComplete below does not wait for it.
            GlobalScope.launch {
                task.checkState()
            }
            task.onInstallComplete()
            DownloadLogger.log("InstallReceiver: package $packageName installed, state updated to Open")
        }
    }
}
