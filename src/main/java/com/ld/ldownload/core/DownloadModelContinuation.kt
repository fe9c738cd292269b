/*
 * Holds the suspended state of an ApkDownloadTask.updateInfo call. When resumed, it stores the
 * incoming result, sets the label's top bit and calls updateInfo again with itself as the
 * continuation.
 */
package com.ld.ldownload.core

import com.ld.ldownload.database.DownloadModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for the `updateInfo` suspend function.
 */
@Suppress("unused")
class DownloadModelContinuation(
    private val task: ApkDownloadTask,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var taskRef: ApkDownloadTask? = null
    var url: String? = null
    var model: DownloadModel? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit, so a label of 1 becomes Int.MIN_VALUE + 1
        // and the low bits are kept.
        this.label = this.label or Int.MIN_VALUE
        return task.updateInfo(null, null, null, null, null, null, this)
    }
}
