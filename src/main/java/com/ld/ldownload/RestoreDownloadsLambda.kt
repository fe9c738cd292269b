/*
 * removeTasksWhere runs with no arguments before the installed-record cleanup, so if it throws,
 * the cleanup is skipped for that call.
 */
package com.ld.ldownload

import app.download.DownloadManager
import app.download3.DownloadLogger
import kotlinx.coroutines.CoroutineScope

/**
 * 恢复下载任务并清理已安装的记录；出错时只记录日志。
 */
suspend fun CoroutineScope.restoreDownloads() {
    try {
        DownloadManager.removeTasksWhere()
        DownloadManager.checkAndCleanInstalledRecords()
    } catch (e: Exception) {
        DownloadLogger.log("DownloadManager: failed to restore download tasks - ${e.message}")
    }
}
