package com.ld.common.event

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Built once; every coroutine started in this scope shares this context,
 * including the single job.
 */
object EventScope : CoroutineScope {

    @JvmField
    val job: Job = SupervisorJob(null)

    @JvmField
    val scopeContext: CoroutineContext = Dispatchers.IO.plus(job)

    override val coroutineContext: CoroutineContext
        get() = scopeContext
}
