package com.ld.ldownload.core

import app.download.DownloadManager
import app.download2.BaseDownloadTask
import app.download2.DownloadConfig
import app.download3.DownloadLogger
import download3.closeResponseBody
import download3.getFileName
import download3.getResponseExtension
import download3.hasExtension
import download3.wrapOutOfSpaceError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun BaseDownloadTask.DownloadRequestJob(scope: CoroutineScope) {
    if (config.isNetworkCheckEnabled() && !config.networkCheckerValue.checkAvailable()) {
        val error = Exception()
        config.failureHandlerValue.onError(model.urlOrNull, error, config.networkCheckerValue)
        handleError(error.wrapOutOfSpaceError(progressSource?.file))
        DownloadLogger.log("Network check passed: networkAvailable false!")
        return
    }
    // From here on, the finally block closes the response body on success, failure and
    // cancellation.
    val response = config.execute(model.urlOrNull, DownloadConfig.headers)
    try {
        try {
            if (!response.isSuccessful || response.body() == null) throw RuntimeException("request failed")
            DownloadManager.mutableCountFlow.value += 1
            // An empty name comes from the response; a name without an extension gets the
            // response's extension appended, if one exists.
            if (model.fileNameOrNull.isEmpty()) {
                model.fileName = response.getFileName()
            } else if (!model.fileNameOrNull.hasExtension()) {
                val extension = response.getResponseExtension()
                if (extension.isNotEmpty()) {
                    model.fileName = model.fileNameOrNull + extension
                }
            }
            if (model.filePathOrNull.isEmpty()) {
                model.filePath = DownloadConfig.apkDir
            }

            // The source is created only once per task and seeded with current progress, so a
            // resumed download continues from downloadedSize.
            if (progressSource == null) {
                val source = config.dispatcherOrNull.createSource(this, response)
                source.onProgress(currentProgress.downloadedSize, currentProgress.totalBytes, currentProgress.chunkedFlag)
                progressSource = source
            }
            openConnection()
            checkpointStore?.onDownloadStarted(this)
            // The body is written on the IO dispatcher; await means handleResponse runs only after
            // writing ends.
            scope
                .async(Dispatchers.IO) {
                    ResponseProcessor(response)
                }.await()
            handleResponse()
            checkpointStore?.onDownloadSuccess(this)
        } catch (e: Exception) {
            // A cancelled download is not reported as a failure
            if (e !is CancellationException) {
                DownloadLogger.log(e)
                config.failureHandlerValue.onError(model.urlOrNull, e, config.networkCheckerValue)
                handleError(e.wrapOutOfSpaceError(progressSource?.file))
                checkpointStore?.onDownloadFailed(this, e)
            }
        }
    } finally {
        response.closeResponseBody()
        DownloadManager.mutableCountFlow.value -= 1
    }
}
