/*
 * Operations the monitor forwards to a started platform: starting it, reporting events, exceptions
 * and messages, tying reports to a user, and adding breadcrumbs.
 */
package com.ld.monitor.adapter

import com.ld.monitor.adapter.config.StartConfig

/**
 * What the monitor asks of a started platform.
 */
interface LDMonitorAdapter {
    fun startMonitor(config: StartConfig)

    fun captureEvent(event: String)

    fun captureException(throwable: Throwable)

    fun captureMessage(message: String)

    fun bindUser(userId: String)

    fun unBindUser()

    fun addBreadcrumb(message: String, category: String?)
}
