/*
 * Wraps one monitoring adapter with the platform it serves and forwards start, user binding,
 * messages, exceptions and breadcrumbs to that adapter. Every call first checks platform.enable
 * and returns silently when it is false, then logs the call with the platform tag before
 * delegating. start also needs the config held by the MonitorInitManager singleton, and builds the
 * adapter parameters from the platform and that config.
 */
package com.ld.monitor.controller

import com.ld.monitor.LDMonitorPlatform
import com.ld.monitor.adapter.AdapterHelper
import com.ld.monitor.adapter.LDMonitorAdapterBase
import com.ld.monitor.digest.DebugLog

/**
 * 第三方监控接口代理类，对外暴露接口
 * 第三方监控 Adapter 接口实例
 */
class AdapterMediation(private val adapter: LDMonitorAdapterBase, private val platform: LDMonitorPlatform) {

    fun start() {
        if (!platform.enable) return
        val tag = platform.tag
        // config is only set by MonitorInitManager.init, so before init runs it is null and start
        // skips startMonitor without logging.
        val config = MonitorInitManager.getInstance().config
        if (config != null) {
            DebugLog.log("=========== call $tag AdapterMediation start ===========")
            val adapterParams = AdapterHelper.AdapterParams.create(platform, config)
            adapter.startMonitor(adapterParams)
        }
    }

    fun bindUser(param: String) {
        if (!platform.enable) return
        DebugLog.log("=========== call ${platform.tag} AdapterMediation bindUser ===========")
        adapter.bindUser(param)
    }

    fun unBindUser() {
        if (!platform.enable) return
        DebugLog.log("=========== call ${platform.tag} AdapterMediation unBindUser ===========")
        adapter.unBindUser()
    }

    fun captureMessage(message: String) {
        if (!platform.enable) return
        DebugLog.log("=========== call ${platform.tag} AdapterMediation captureMessage ===========")
        adapter.captureMessage(message)
    }

    fun captureException(e: Throwable) {
        if (!platform.enable) return
        DebugLog.log("=========== call ${platform.tag} AdapterMediation captureException ===========")
        adapter.captureException(e)
    }

    fun addBreadcrumb(message: String, data: String?) {
        if (!platform.enable) return
        DebugLog.log("=========== call ${platform.tag} AdapterMediation addBreadcrumb ===========")
        adapter.addBreadcrumb(message, data)
    }
}
