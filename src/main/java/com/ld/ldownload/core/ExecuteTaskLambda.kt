/*
 * Suspend block that ignores its scope and simply runs the downloader's execute function.
 */
package com.ld.ldownload.core

import app.download2.BaseDownloadTask
import kotlinx.coroutines.CoroutineScope

class ExecuteTaskLambda(private val downloader: BaseDownloadTask) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        downloader.execute()
    }
}
