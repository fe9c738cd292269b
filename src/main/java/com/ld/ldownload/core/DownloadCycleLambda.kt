/*
 * Suspend block that runs the downloader's DownloadRequestJob in whatever coroutine scope it is
 * invoked with.
 */
package com.ld.ldownload.core

import app.download2.BaseDownloadTask
import kotlinx.coroutines.CoroutineScope

class DownloadCycleLambda(private val downloader: BaseDownloadTask) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        downloader.DownloadRequestJob(scope)
    }
}
