/*
 * Runs the start sequence in two phases. Under the downloader's mutex it registers the task with
 * the task manager and validates its file, then marks progress ready unless the task is started or
 * its job is active. Outside the lock it calls the queue's stop on the downloader.
 */
package com.ld.ldownload.core

import app.download2.BaseDownloadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import app.download3.DownloadLogger
import app.download3.wrapOutOfSpaceError
import java.util.concurrent.CancellationException

/**
 * Synchronizes the task state under the task's mutex, then hands the task to
 * the task controller; failures other than cancellation are reported.
 */
class StartTaskLambda(private val downloader: BaseDownloadTask) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        downloader.mutex.withLock {
            downloader.config.taskManager.getOrCreate(downloader)
            downloader.validateFile()
            if (downloader.isStarted()) {
                DownloadLogger.log("State synchronized. Task is not in a startable state. Aborting start.")
            } else if (downloader.downloadJob?.isActive != true) {
                downloader.markProgressReady()
            }
        }
        try {
            downloader.config.queue.stop(downloader)
        } catch (e: CancellationException) {
            return
        } catch (e: Exception) {
            val mappedError = e.wrapOutOfSpaceError(downloader.progressSource?.file)
            downloader.handleError(mappedError)
            downloader.config.failureHandler.onError(
                downloader.model.url, e, downloader.config.networkChecker
            )
            DownloadLogger.log(e)
        }
    }
}
