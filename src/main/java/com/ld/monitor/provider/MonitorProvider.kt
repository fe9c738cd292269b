/*
 * Creates monitoring adapters by class name through reflection and can cache them, so repeated
 * loads with cache on return the same instance. loadAdapter is synchronized on the singleton, so
 * cache reads and writes never interleave.
 */
package com.ld.monitor.provider

import com.ld.monitor.adapter.LDMonitorAdapterBase
import com.ld.monitor.digest.DebugLog
import com.ld.monitor.digest.Reflector

class MonitorProvider {

    private val adapters = mutableMapOf<String, LDMonitorAdapterBase>()

    @Synchronized
    fun loadAdapter(className: String?, cache: Boolean): LDMonitorAdapterBase? {
        // A null or empty name returns null with no lookup and no log.
        if (className.isNullOrEmpty()) return null
        // 从缓存中取
        if (cache) {
            val adapter = adapters[className]
            if (adapter != null) {
                return adapter
            }
        }
        return try {
            // Any Throwable here, including a failed cast to LDMonitorAdapterBase, is logged and
            // gives null, and nothing is cached.
            val clz = Reflector.forName(className).newInstance().get() as LDMonitorAdapterBase
            if (cache) {
                adapters[className] = clz
            }
            clz
        } catch (e: Throwable) {
            DebugLog.log(e.message)
            null
        }
    }

    companion object {
        @Volatile
        private lateinit var INSTANCE: MonitorProvider

        @JvmStatic
        @Synchronized
        fun getInstance(): MonitorProvider {
            if (!::INSTANCE.isInitialized) {
                INSTANCE = MonitorProvider()
            }
            return INSTANCE
        }
    }
}
