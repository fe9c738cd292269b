/*
 * Suspend block that reports one download failure two ways. The downloader gets the error after
 * wrapOutOfSpaceError maps it against the progress source's file, and the failure handler then
 * gets the unmapped error with the URL and network checker.
 */
package com.ld.ldownload.core

import app.download2.BaseDownloadTask
import kotlinx.coroutines.CoroutineScope
import app.download3.wrapOutOfSpaceError

/**
 * Hands the mapped error to the downloader and reports the original error.
 */
class ErrorReportLambda(
    private val downloader: BaseDownloadTask,
    private val error: Throwable
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mappedError = error.wrapOutOfSpaceError(downloader.progressSource?.file)
        downloader.handleError(mappedError)
        downloader.config.failureHandler.onError(
            downloader.model.url, error, downloader.config.networkChecker
        )
    }
}
