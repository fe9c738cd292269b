package com.ld.flavor

import cb.a_2
import cb.l_2
import cb.v_2
import com.blankj.utilcode.util.e_2
import com.ld.common.utils.LogUtils

object UpdateDownloader {
    /**
     * This stays -1 until startDownload stores the value returned by start(), so cancelDownload
     * does nothing before then.
     */
    private var downloadId = -1

    fun cancelDownload() {
        if (downloadId > 0) {
            v_2.i().w(downloadId)
            LogUtils.debug("UpdateApp", "download canceled")
        }
    }

    fun startDownload(url: String, savePath: String, callback: DownloadCallback) {
        LogUtils.debug("UpdateApp", "startDownload")
        // Callers receive 0 before any listener callback.
        callback.onProgress(0)
        downloadId = v_2.i()
            .f(url)
            .b0(savePath)
            .i(1000)
            .j0(false)
            .y(3)
            .k(false)
            .H(e_2.G())
            .addHeader("Cache-Control", "no-cache")
            .m(object : l_2() {
                override fun b(task: a_2) {
                    LogUtils.info("下载完成: $savePath")
                    callback.onSuccess(savePath)
                }

                override fun d(task: a_2, e: Throwable?) {
                    val errMsg = e?.message ?: "download error"
                    LogUtils.error("下载失败: $errMsg")
                    callback.onError(errMsg)
                }

                override fun f(task: a_2, soFar: Int, total: Int) {}

                override fun g(task: a_2, soFar: Int, total: Int) {}

                override fun h(task: a_2, soFar: Int, total: Int) {
                    LogUtils.debug("progress, soFar = $soFar, total = $total")
                    if (total > 0) {
                        // The Double keeps soFar * 100 from overflowing Int on large files. For
                        // example, soFar 512 of total 2048 gives 25. A total of 0 or less is
                        // skipped.
                        callback.onProgress((soFar * 100.0 / total).toInt())
                    }
                }

                override fun k(task: a_2) {}
            })
            .start()
    }

    /**
     * Each lambda defaults to a no-op, so callers pass only the ones they use.
     */
    data class DownloadCallback(
        val onProgress: (Int) -> Unit = {},
        val onSuccess: (String) -> Unit = {},
        val onError: (String) -> Unit = {}
    )
}
