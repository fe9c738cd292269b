package com.ld.monitor.init

import com.ld.monitor.LDMonitor

/**
 * The outcome of LDMonitor.init: success, a message when it failed, and each adapter's result.
 */
class InitResult(
    private val success: Boolean,
    private val message: String?,
    private val adapterStatusMap: Map<String, Boolean>?
) : LDMonitor.InitResult {
    override fun isSuccess(): Boolean = success

    override fun getMessage(): String? = message

    override fun getAdapterStatusMap(): Map<String, Boolean>? = adapterStatusMap
}
