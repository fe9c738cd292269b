/*
 * start stores whatever MonitorClientController.start returns, and each later call forwards to it.
 * Calling start again replaces the previous mediation.
 */
package com.ld.monitor.client

import com.ld.monitor.LDMonitorNetwork
import com.ld.monitor.controller.AdapterMediation
import com.ld.monitor.controller.MonitorClientController

/**
 * Hands LDMonitor's calls to the started platform; until one is started they are dropped.
 */
class MonitorClient {
    /**
     * Volatile, so a mediation stored by start on one thread is seen by calls made from other
     * threads.
     */
    @Volatile
    private var mediation: AdapterMediation? = null

    fun start(network: LDMonitorNetwork?) {
        mediation = MonitorClientController.start(network)
    }

    fun bindUser(userId: String) {
        mediation?.bindUser(userId)
    }

    fun unbindUser() {
        mediation?.unBindUser()
    }

    fun captureException(throwable: Throwable) {
        mediation?.captureException(throwable)
    }

    fun captureMessage(message: String) {
        mediation?.captureMessage(message)
    }

    fun addBreadcrumb(message: String, category: String?) {
        mediation?.addBreadcrumb(message, category)
    }
}
