package com.ld.monitor.net

import com.ld.monitor.bean.MonitorBean
import com.ld.monitor.cache.SharedPrefsCache
import com.ld.monitor.digest.DebugLog
import com.ld.monitor.digest.ThreadHelper

/**
 * Fetches the monitor config off the main thread. A fetched config is kept; when the fetch fails
 * the kept one is used, else the callback gets the error.
 */
class MonitorRequest private constructor() {
    fun request(config: MonitorConfig, callback: MonitorCallback<MonitorBean>) {
        ThreadHelper.runOnBackground {
            val cache = SharedPrefsCache()
            try {
                val bean = LDHttpManager().fetchConfig(config)
                cache.put(KEY_CONFIG, bean)
                callback.onResult(bean, null)
            } catch (e: MonitorException) {
                DebugLog.log("MonitorRequest-> fetch config fail: ${e.message}")
                val kept = cache.get(KEY_CONFIG, MonitorBean::class.java)
                callback.onResult(kept, if (kept == null) e else null)
            }
        }
    }

    companion object {
        private const val KEY_CONFIG = "ld_monitor_config"
        private val INSTANCE by lazy { MonitorRequest() }

        @JvmStatic
        fun getInstance(): MonitorRequest = INSTANCE
    }
}
