/*
 * Runs the update download as a WorkManager job. createRequest packs the URL and save path into
 * input data, and doWork starts a FileDownloader task, then suspends until the task's listener
 * sets a shared status flag. Listener callbacks record the outcome and publish percent progress
 * through a private coroutine scope, because setProgress is a suspend call and the callbacks are
 * not. The worker finishes with the save path on success or an error message on failure, and it
 * pauses the download if it is stopped before either outcome.
 */
package com.ld.flavor

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.AppUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.ld.common.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 应用更新Worker
 */
class UpdateWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    companion object {
        const val DOWNLOAD_URL_KEY = "KEY_DOWNLOAD_URL"
        const val SAVE_PATH_KEY = "KEY_SAVE_PATH"
        const val ERR_MSG_KEY = "key_err_msg"
        const val PROGRESS_KEY = "progress"

        @JvmStatic
        fun createRequest(downloadUrl: String, savePath: String): OneTimeWorkRequest {
            val data = Data.Builder()
                .put(DOWNLOAD_URL_KEY, downloadUrl)
                .put(SAVE_PATH_KEY, savePath)
                .build()
            return OneTimeWorkRequestBuilder<UpdateWorker>()
                .setInputData(data)
                .build()
        }

        private fun createDefaultScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    /**
     * Created on first use, either by a progress callback or by the cancellation path in doWork.
     */
    private val scope: CoroutineScope by lazy { createDefaultScope() }

    override suspend fun doWork(): Result {
        val url = inputData.getString(DOWNLOAD_URL_KEY)
        val path = inputData.getString(SAVE_PATH_KEY)
        if (url.isNullOrEmpty() || path.isNullOrEmpty()) {
            return Result.failure(Data.Builder().put(ERR_MSG_KEY, "url or path is empty").build())
        }

        // Outcome flag shared with the listener: -1 is pending, 0 is completed and 1 is failed;
        // the polling loop below exits on any value other than -1.
        var status = -1
        var errMsg: String? = null //自定义失败信息，方面外界需要的时候获取

        val downloadId = FileDownloader.getImpl()
            .create(url)
            .setPath(path)
            .setCallbackProgressMinInterval(1000)
            .setSyncCallback(true)
            .setListener(object : DownloadListenerAdapter() {
                override fun completed(task: BaseDownloadTask?) {
                    super.completed(task)
                    LogUtils.info("下载完成")
                    status = 0 // 下载成功
                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    super.error(task, e)
                    LogUtils.info("下载失败")
                    errMsg = e?.message ?: "download err"
                    status = 1 // 下载失败
                }

                override fun progress(task: BaseDownloadTask?, soFar: Int, total: Int) {
                    super.progress(task, soFar, total)
                    // 总大小未知或不足100字节时无法按百分比计算
                    if (total >= 100) {
                        // Uses integer math: with total 1000 and soFar 250, total/100 is 10 and
                        // the result is 25.
                        val progress = soFar / (total / 100)
                        LogUtils.info("下载进度: $progress")
                        // 更新进度到WorkManager的进度追踪中
                        scope.launch {
                            setProgress(Data.Builder().put(PROGRESS_KEY, progress).build())
                        }
                    }
                }

            }).setAutoRetryTimes(3)
            .setTag(AppUtils.getAppVersionName())
            .addHeader("Cache-Control", "no-cache")
            .start()

        try {
            // Polls once a second; delay is a cancellation point, so a stopped worker leaves the
            // loop by exception and goes into finally.
            while (status == -1) {
                delay(1000)
            }
        } finally {
            // Only an unfinished download is paused here; the scope is also cancelled so that no
            // pending setProgress launches run after the worker stops.
            if (status == -1) {
                FileDownloader.getImpl().pause(downloadId)
                scope.cancel()
            }
        }
        return if (status == 0) {//下载成功执行的操作
            Result.success(Data.Builder().put(SAVE_PATH_KEY, path).build())
        } else {
            Result.failure(Data.Builder().put(ERR_MSG_KEY, errMsg).build())
        }
    }

    /**
     * 下载监听器适配器
     */
    open class DownloadListenerAdapter : FileDownloadListener() {
        override fun completed(task: BaseDownloadTask?){}
        override fun error(task: BaseDownloadTask?, e: Throwable?){}
        override fun pending(task: BaseDownloadTask?, soFar: Int, total: Int){}
        override fun paused(task: BaseDownloadTask?, soFar: Int, total: Int){}
        override fun progress(task: BaseDownloadTask?, soFar: Int, total: Int){}
        override fun warn(task: BaseDownloadTask?){}
    }
}
