package com.ld.base.ad.report

import java.util.concurrent.Executors

/**
 * Runs the ad reports one after another on its own thread.
 */
class CPIReportWorker private constructor() {
    private val executor = Executors.newSingleThreadExecutor()

    fun scheduleJob(job: () -> Unit) {
        executor.execute { runCatching(job) }
    }

    companion object {
        val instance by lazy { CPIReportWorker() }
    }
}
