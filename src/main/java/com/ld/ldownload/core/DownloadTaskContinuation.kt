/*
 * Resume object for ApkDownloadTask.cleanupTask that keeps the task, the state holder and the last
 * result. On resumption it sets the label's sign bit and re-enters cleanupTask with itself.
 */
package com.ld.ldownload.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for the `cleanupTask` suspend function.
 */
@Suppress("unused")
class DownloadTaskContinuation(
    private val task: ApkDownloadTask,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var stateTask: ApkDownloadTask? = null
    var state: ApkDownloadTask.TaskStateHolder? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return task.cleanupTask(this)
    }
}
