package com.ld.monitor.digest

import com.ld.monitor.LDMonitorNetwork
import org.json.JSONArray
import org.json.JSONObject

/**
 * The monitoring platforms this SDK version knows and the adapter class of each (LDMonitorNetwork).
 */
object PlatformConfig {
    @JvmStatic
    fun adapterNames(): MutableMap<String, String> = LDMonitorNetwork.getNetworkClassNameMap()

    @JvmStatic
    fun platformInfos(): JSONArray = JSONArray().apply {
        LDMonitorNetwork.values().forEach {
            put(JSONObject().put("name", it.type).put("adapterClassName", it.adapterClassName))
        }
    }
}
