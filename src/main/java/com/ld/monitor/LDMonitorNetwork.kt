/*
 * Lists the supported monitoring backends, each with a type name and an adapter class name. The
 * companion object builds fresh sorted maps between the two, in either direction.
 */
package com.ld.monitor

import java.util.TreeMap

/**
 * 第三方监控类型
 */
public enum class LDMonitorNetwork(
    /**
     * 第三方监控类型
     */
    public val type: String,
    /**
     * 第三方监控适配器类名
     */
    public val adapterClassName: String
)
{
    /**
     * Sentry
     */
    SENTRY("Sentry", "com.ld.monitor.adapters.SentryAdapter");

    public companion object {

        /**
         * values() is copied once here, because each call to values() allocates a new array.
         */
        private val allValues: Array<LDMonitorNetwork> = values()

        @JvmStatic
        public fun getNetworkClassNameMap(): TreeMap<String, String> {
            val map: TreeMap<String, String> = TreeMap()
            for (e in allValues) {
                map[e.type] = e.adapterClassName
            }
            return map
        }

        @JvmStatic
        public fun getNetworkInfoMap(): TreeMap<String, String> {
            val map: TreeMap<String, String> = TreeMap()
            for (e in allValues) {
                map[e.adapterClassName] = e.type
            }
            return map
        }

    }
}
