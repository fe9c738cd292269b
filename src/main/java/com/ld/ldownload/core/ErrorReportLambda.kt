package com.ld.ldownload.core

import app.download2.BaseDownloadTask
import kotlinx.coroutines.CoroutineScope
import util.wrapOutOfSpaceError

/**
 * Hands the mapped error to the downloader and reports the original error.
 */
class ErrorReportLambda(
    private val downloader: BaseDownloadTask,
    private val error: Throwable
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The downloader gets the out-of-space mapped error, while the handler below receives the
        // original error.
        val mappedError = error.wrapOutOfSpaceError(downloader.file?.path)
        downloader.handleError(mappedError)
        downloader.config.errorHandler.onError(
            downloader.model.url2, error, downloader.config.availabilityChecker
        )
    }
}
