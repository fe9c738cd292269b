/*
 * Suspend block that runs the task's performDownload, ignoring the coroutine scope passed in.
 */
package com.ld.ldownload.core

import kotlinx.coroutines.CoroutineScope

class StartDownloadLambda(private val task: ApkDownloadTask) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        task.performDownload()
    }
}
