/*
 * Gives monitor adapters a base in which every APM and monitor callback does nothing, so a
 * subclass overrides only the calls it supports. It also adds helpers that forward logging to
 * DebugLog and read the host app's version through AppInfo2.
 */
package com.ld.monitor.adapter

import com.ld.monitor.LDMonitor
import com.ld.monitor.adapter.config.StartConfig
import com.ld.monitor.digest.AppInfo2
import com.ld.monitor.digest.DebugLog

abstract class LDMonitorAdapterBase : LDApmAdapter, LDMonitorAdapter {

    override fun startMonitor(config: StartConfig) {
    }

    override fun captureEvent(event: String) {
    }

    override fun captureException(throwable: Throwable) {
    }

    override fun captureMessage(message: String) {
    }

    override fun bindUser(userId: String) {
    }

    override fun unBindUser() {
    }

    override fun addBreadcrumb(message: String, category: String?) {
    }

    fun loge(exception: Exception) {
        DebugLog.logException(exception)
    }

    fun logi(message: String) {
        DebugLog.logInfo(message)
    }

    fun loge(message: String) {
        DebugLog.logError(message)
    }

    /**
     * Looks up the version by the package name of LDMonitor.getApp(), so it depends on that app
     * being available when called.
     */
    fun getAppVersionCode(): Long {
        return AppInfo2.getVersionCode(LDMonitor.getApp().packageName)
    }

    fun getAppVersionName(): String {
        return AppInfo2.getVersionName(LDMonitor.getApp().packageName)
    }
}
