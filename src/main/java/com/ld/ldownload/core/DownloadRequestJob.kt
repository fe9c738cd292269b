/*
 * Runs one download request for a task. After an optional network check, it executes the request,
 * fills in a missing file name, extension and save path, and creates the progress source only when
 * none exists. The body is then written on the IO dispatcher, the result is handled, and the
 * checkpoint store, if any, is told of success or failure. A shared active count is raised while
 * the response is held and lowered in the finally block, which also closes the body.
 */
package com.ld.ldownload.core

import app.download.DownloadManager
import app.download2.BaseDownloadTask
import app.download2.DownloadConfig
import app.download3.DownloadLogger
import app.download3.closeResponseBody
import app.download3.getFileName
import app.download3.getResponseExtension
import app.download3.hasExtension
import app.download3.wrapOutOfSpaceError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseDownloadTask.DownloadRequestJob(scope: CoroutineScope) {
    // When the network check fails, no request is made and the count is never raised, so this
    // early return stays outside the finally block.
    if (config.enableNetworkCheck && !config.networkChecker.checkAvailable()) {
        val error = Exception()
        config.failureHandler.onError(model.url, error, config.networkChecker)
        handleError(error.wrapOutOfSpaceError(progressSource?.file))
        DownloadLogger.log("Network check passed: networkAvailable false!")
        return
    }
    val response = config.executeRequest(model.url, DownloadConfig.HEADERS)
    try {
        try {
            DownloadManager.getMutableCountFlow().value += 1
            // A non-success status or a missing body throws into the catch below, so it is
            // reported like any other failure.
            if (!response.isSuccessful || response.body == null) throw RuntimeException("request failed")
            if (model.saveName.isEmpty()) {
                model.saveName = response.getFileName()
            } else if (!model.saveName.hasExtension()) {
                val extension = response.getResponseExtension()
                if (extension.isNotEmpty()) {
                    model.saveName = model.saveName + extension
                }
            }
            if (model.savePath.isEmpty()) {
                model.savePath = DownloadConfig.APK_DIR
            }

            // An existing progress source is kept so the task continues with it; a new source is
            // first seeded with the task's current downloaded size, total size and chunked flag.
            if (progressSource == null) {
                val source = config.dispatcher.createTask(this, response)
                source.onProgress(getCurrentProgress().downloadSize, getCurrentProgress().totalSize, getCurrentProgress().chunked)
                progressSource = source
            }
            openConnection()
            checkpointStore?.onDownloadStarted(this)
            // The body is written on the IO dispatcher; withContext returns, even when the task is
            // stopped, only after writing ends, so handleResponse and the close below never run
            // under the writer.
            withContext(Dispatchers.IO) {
                ResponseProcessor(response)
            }
            handleResponse()
            checkpointStore?.onDownloadSuccess(this)
        } catch (e: Exception) {
            // A cancelled download is not reported as a failure
            if (e !is CancellationException) {
                DownloadLogger.log(e)
                config.failureHandler.onError(model.url, e, config.networkChecker)
                handleError(e.wrapOutOfSpaceError(progressSource?.file))
                checkpointStore?.onDownloadFailed(this, e)
            }
        }
    } finally {
        // This runs on success, failure and cancellation alike, so the body is closed and the
        // count raised above is always lowered again.
        response.closeResponseBody()
        DownloadManager.getMutableCountFlow().value -= 1
    }
}
