/*
 * Wraps one adapter lookup for a host: the AdapterConfig is built once from platform, setting and
 * params, and any exception thrown by the adapter is logged and turned into a null result.
 */
package com.ld.httpdns.request

import com.ld.httpdns.LDDnsPlatform
import com.ld.httpdns.LDDnsSetting
import com.ld.httpdns.adapter.LDDnsAdapterBase
import com.ld.httpdns.adapter.model.AdapterConfig
import com.ld.httpdns.util.LogUtil
import java.net.InetAddress

internal class AdapterMediation(
    private val adapter: LDDnsAdapterBase,
    private val host: String,
    private val platform: LDDnsPlatform,
    setting: LDDnsSetting,
    params: Map<String, Any>
) {
    /**
     * This is built at construction, so a failure in AdapterConfig.create is thrown by the
     * constructor, not by resolve.
     */
    private val config: AdapterConfig = AdapterConfig.create(platform, setting, params)

    fun resolve(): List<InetAddress>? {
        val type = platform.network.type
        LogUtil.e("=========== call $type AdapterMediation getHttpDnsResult ===========")
        return try {
            adapter.lookup(config, host)
        } catch (t: Throwable) {
            LogUtil.e("call $type AdapterMediation getHttpDnsResult error: ${t.stackTraceToString()}")
            null
        }
    }
}
