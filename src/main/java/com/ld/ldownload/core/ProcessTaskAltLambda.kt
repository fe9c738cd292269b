/*
 * Suspend block that calls observeState on the task, ignoring the scope it receives.
 */
package com.ld.ldownload.core

import kotlinx.coroutines.CoroutineScope

class ProcessTaskAltLambda(private val task: ApkDownloadTask) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        task.observeState()
    }
}
