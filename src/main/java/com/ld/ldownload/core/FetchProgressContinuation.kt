/*
 * Resume object for BaseDownloadTask.fetchProgress. On resumption it stores the incoming result,
 * sets the sign bit of label without touching its lower bits, and calls fetchProgress again with
 * itself.
 */
package com.ld.ldownload.core

import app.download2.BaseDownloadTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("unused")
class FetchProgressContinuation(
    private val downloader: BaseDownloadTask,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var taskRef: BaseDownloadTask? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return downloader.fetchProgress(this)
    }
}
