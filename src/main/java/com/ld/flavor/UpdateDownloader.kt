/*
 * Runs one app-package download through FileDownloader and reports to a DownloadCallback made of
 * three lambdas: progress as a whole percent, success with the save path, and failure with a
 * message. startDownload stores the returned task id in shared state so that cancelDownload can
 * pause that task later. A newer call overwrites the id, so only the latest download can be
 * cancelled this way.
 */
package com.ld.flavor

import com.blankj.utilcode.util.AppUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.ld.common.utils.LogUtils

object UpdateDownloader {
    /**
     * Stays -1 until a download starts; cancelDownload treats any value not above 0 as nothing to
     * pause.
     */
    private var downloadId = -1

    fun cancelDownload() {
        if (downloadId > 0) {
            FileDownloader.getImpl().pause(downloadId)
            LogUtils.debug("UpdateApp", "download canceled")
        }
    }

    fun startDownload(url: String, savePath: String, callback: DownloadCallback) {
        LogUtils.debug("UpdateApp", "startDownload")
        // Reports 0 synchronously, before the task exists and before any listener callback.
        callback.onProgress(0)
        downloadId = FileDownloader.getImpl()
            .create(url)
            .setPath(savePath)
            .setCallbackProgressMinInterval(1000)
            .setSyncCallback(false)
            .setAutoRetryTimes(3)
            .setForceReDownload(false)
            .setTag(AppUtils.getAppVersionName())
            .addHeader("Cache-Control", "no-cache")
            .setListener(object : FileDownloadListener() {
                override fun completed(task: BaseDownloadTask) {
                    LogUtils.info("下载完成: $savePath")
                    callback.onSuccess(savePath)
                }

                override fun error(task: BaseDownloadTask, e: Throwable?) {
                    val errMsg = e?.message ?: "download error"
                    LogUtils.error("下载失败: $errMsg")
                    callback.onError(errMsg)
                }

                override fun pending(task: BaseDownloadTask, soFar: Int, total: Int) {}

                override fun paused(task: BaseDownloadTask, soFar: Int, total: Int) {}

                override fun progress(task: BaseDownloadTask, soFar: Int, total: Int) {
                    LogUtils.debug("progress, soFar = $soFar, total = $total")
                    if (total > 0) {
                        // Computes in double arithmetic so soFar*100 cannot overflow Int; for
                        // example, 750 of 3000 bytes gives 25, and a total of 0 or less reports
                        // nothing.
                        callback.onProgress((soFar * 100.0 / total).toInt())
                    }
                }

                override fun warn(task: BaseDownloadTask) {}
            })
            .start()
    }

    data class DownloadCallback(
        val onProgress: (Int) -> Unit = {},
        val onSuccess: (String) -> Unit = {},
        val onError: (String) -> Unit = {}
    )
}
