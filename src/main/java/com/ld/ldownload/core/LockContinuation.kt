/*
 * Resume object for BaseDownloadTask.runDownload that keeps a value and a Mutex reference across
 * suspension. When resumed it records the result, sets the label's top bit and re-enters
 * runDownload with itself.
 */
package com.ld.ldownload.core

import app.download2.BaseDownloadTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

@Suppress("unused")
class LockContinuation(
    private val downloader: BaseDownloadTask,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var value: Any? = null
    var mutex: Mutex? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return downloader.runDownload(this)
    }
}
