/*
 * Runs the task's observeState as a suspend block; the scope argument is unused.
 */
package com.ld.ldownload.core

import kotlinx.coroutines.CoroutineScope

class ProcessTaskLambda(private val task: ApkDownloadTask) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        task.observeState()
    }
}
