package com.ld.ldownload.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.download3.DownloadLogger
import task.TaskRepository

class InstallReceiver(
    private val taskManager: TaskManager,
    private val persistentManager: TaskRepository,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Package broadcasts carry the package name as the URI's scheme-specific part; intents
        // lacking data or action are ignored.
        val packageName = intent.data?.encodedSchemeSpecificPart ?: return
        val action = intent.action ?: return
        when (action) {
            Intent.ACTION_PACKAGE_ADDED,
            Intent.ACTION_PACKAGE_REPLACED,
                -> { installed(packageName) }

            // Removal runs in GlobalScope, so onReceive returns before removedTask finishes.
            Intent.ACTION_PACKAGE_REMOVED -> {  GlobalScope.launch { removedTask(this@InstallReceiver, packageName)} }
            else -> {}
        }
    }

    fun installed(packageName: String) {
        val task = taskManager.findTask(packageName)
        if (task is ApkDownloadTask) {
            val pre = task.dispatcher
            pre?.dispatchRangeSupport(task.downloadParam, true)
            // installedTask runs concurrently; installAndOpen below does not wait for it.
            GlobalScope.launch {
                installedTask(task, packageName)
            }
            task.installAndOpen()
            DownloadLogger.log("InstallReceiver: package $packageName installed, state updated to Open")
        }
    }
}
