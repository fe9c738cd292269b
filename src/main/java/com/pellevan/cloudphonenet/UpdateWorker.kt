/*
 * Runs a file download as a WorkManager job. createRequest packs a URL and a save path into the
 * input data, and doWork reads them back, failing at once if either is null or empty. Otherwise
 * doWork starts the download through the library builder chain with a listener attached. The
 * listener writes the shared status and errMsg and posts percentage progress, while doWork
 * suspends until status leaves -1, then returns the save path or the message.
 */
package com.pellevan.cloudphonenet

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.ld.common.utils.LogUtils
import com.liulishuo.filedownloader.a_2
import com.liulishuo.filedownloader.l_2
import com.liulishuo.filedownloader.w_2
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UpdateWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    companion object {
        /**
         * Only PROGRESS_KEY and ARG_MSG_KEY are public; they label the progress data and failure
         * message, and SAVE_PATH_KEY also labels the success output.
         */
        private const val DOWNLOAD_URL_KEY = "KEY_DOWNLOAD_URL"
        private const val SAVE_PATH_KEY = "KEY_SAVE_PATH"
        const val PROGRESS_KEY = "progress"
        const val ARG_MSG_KEY = "key_err_msg"

        @JvmStatic
        fun createRequest(downloadUrl: String, savePath: String): OneTimeWorkRequest {
            val data = workDataOf(
                DOWNLOAD_URL_KEY to downloadUrl,
                SAVE_PATH_KEY to savePath
            )

            val request = OneTimeWorkRequest.Builder(UpdateWorker::class.java)
                .setInputData(data)
                .build()

            return request
        }
    }

    /**
     * Every override is empty, so a subclass overrides only the callbacks it needs; doWork's
     * object overrides d, h and b.
     */
    open class DownloadProgressListener : l_2() {
        override fun f(
            task: a_2?,
            soFarBytes: Int,
            totalBytes: Int
        ) {

        }

        override fun k(task: a_2?) {}

        override fun h(
            task: a_2?,
            soFarBytes: Int,
            totalBytes: Int
        ) {

        }

        override fun b(task: a_2?) {}

        override fun g(
            task: a_2?,
            soFarBytes: Int,
            totalBytes: Int
        ) {

        }

        override fun d(task: a_2?, e: Throwable?) {}

    }

    /**
     * The listener callbacks are not suspending, so they post setProgress through this scope;
     * SupervisorJob keeps one failed update from cancelling the rest.
     */
    private val scope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    override suspend fun doWork(): Result {
        val downloadUrl = inputData.getString(DOWNLOAD_URL_KEY)
        val savePath = inputData.getString(SAVE_PATH_KEY)
        // -1 means still running, and only the listener changes it, to 0 or 1.
        var status = -1
        var errMsg: String? = null

        if (downloadUrl.isNullOrEmpty() || savePath.isNullOrEmpty()) {
            errMsg = "url or path is empty"
            return Result.failure(
                workDataOf(
                    ARG_MSG_KEY to errMsg
                )
            )
        }

        w_2.i().f(downloadUrl)
            .Z(savePath)
            .y(1000)
            .k0(true)
            .U(object : DownloadProgressListener() {

                override fun d(task: a_2?, e: Throwable?) {
                    super.d(task, e)
                    LogUtils.log("下载失败")
                    // A null throwable or message falls back to a fixed text, so the failure
                    // output always carries one.
                    errMsg = e?.message ?: "download err"
                    status = 1
                }

                override fun h(task: a_2?, soFarBytes: Int, totalBytes: Int) {
                    super.h(task, soFarBytes, totalBytes)
                    // Integer percent, e.g. totalBytes 10000 gives realTotal 100, so 5000 bytes
                    // gives 50; totals under 100 give realTotal 0 and progress 0.
                    val realTotal = totalBytes / 100;
                    val progress = if (realTotal > 0) soFarBytes / realTotal else 0
                    LogUtils.log("下载进度: " + progress)
                    scope.launch {
                        setProgress(workDataOf(PROGRESS_KEY to progress))
                    }
                }

                override fun b(task: a_2?) {
                    super.b(task)
                    LogUtils.log("下载完成")
                    status = 0
                }
            })
            .Q(3)
            .e0(com.blankj.utilcode.util.d.C())
            .x("Cache-Control", "no-cache")
            .start()

        // 轮询等待下载结束：0 成功，1 失败
        while (status == -1) {
            // The loop checks once a second, so it sees the end up to a second late.
            delay(1_000)
        }

        return if (status == 0) {
            Result.success(workDataOf(SAVE_PATH_KEY to savePath))
        } else Result.failure(workDataOf(ARG_MSG_KEY to errMsg))
    }

}
