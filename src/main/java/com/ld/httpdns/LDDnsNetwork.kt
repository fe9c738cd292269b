/*
 * Pairs each supported DNS network type with an adapter class name, and builds sorted lookup maps
 * in either direction between type and class name.
 */
package com.ld.httpdns

import java.util.TreeMap

enum class LDDnsNetwork(
    val type: String,
    val adapterClassName: String
) {
    EMAS("EMAS", "com.ld.dns.adapters.AliEmasAdapter"),
    PDNS("PDNS", "com.ld.dns.adapters.AliPdnsAdapter");

    companion object {
        /**
         * The values() array is built once and reused by both map builders.
         */
        private val networks = values()

        @JvmStatic
        fun getNetworkClassNameMap(): TreeMap<String, String> {
            val map = TreeMap<String, String>()
            for (network in networks) {
                // If two entries shared a key, the later one would overwrite the earlier.
                map[network.type] = network.adapterClassName
            }
            return map
        }

        @JvmStatic
        fun getNetworkInfoMap(): TreeMap<String, String> {
            val map = TreeMap<String, String>()
            for (network in networks) {
                map[network.adapterClassName] = network.type
            }
            return map
        }
    }
}
