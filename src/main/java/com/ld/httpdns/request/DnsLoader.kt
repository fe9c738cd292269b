/*
 * Resolves a host through the adapter set up for the platform's network type. The platform JSON
 * config is parsed into entries, the entry whose name equals that type is found, and its adapter
 * class is created without caching. An AdapterMediation then runs with the manager's setting, or a
 * default one. Every call rebuilds the entry list and creates a new adapter instance.
 */
package com.ld.httpdns.request

import com.ld.httpdns.LDDnsPlatform
import com.ld.httpdns.LDDnsSetting
import com.ld.httpdns.adapter.LDDnsPlatformInfo
import com.ld.httpdns.adapter.model.JsonPlatformInfo
import com.ld.httpdns.provider.DnsProvider
import com.ld.httpdns.util.ConfigLoader
import com.ld.httpdns.util.JsonUtil
import com.ld.httpdns.util.LogUtil
import java.net.InetAddress

/**
 * 在一个DnsClient的lifecycle中可以执行多次dns解析
 */
internal class DnsLoader(
    private val host: String,
    private val platform: LDDnsPlatform,
    private val params: Map<String, Any>
) {
    fun resolve(): List<InetAddress>? {
        LogUtil.e("=========== call DnsLoaderImpl getHttpDnsResult ===========")
        val provider = DnsProvider.getInstance()
        val adapterName = platform.network.type
        val platformJSONArray = ConfigLoader.getPlatformConfig()
        val length = platformJSONArray.length()
        val platforms = ArrayList<LDDnsPlatformInfo>(length)
        for (i in 0 until length) {
            platforms.add(JsonPlatformInfo(JsonUtil.getJSONObject(platformJSONArray, i)))
        }
        val targetPlt = platforms.find { adapterName == it.name }
        // If no entry matches, the class name is null and getAdapter returns null. Passing false
        // gives a new adapter rather than the one DnsManager cached during init.
        val adapter = provider.getAdapter(targetPlt?.adapterClassName, false)
        if (adapter == null) {
            LogUtil.e("DnsLoaderImpl.getHttpDnsResult fail: adapter sdk ${platform.network.type} is no implement")
            return null
        }
        var setting: LDDnsSetting? = DnsManager.getInstance().setting
        // Before init has stored a setting, a default-built one is used.
        if (setting == null) {
            setting = LDDnsSetting.Builder().build()
        }
        val adapterMediation = AdapterMediation(adapter, host, platform, setting, params)
        return adapterMediation.resolve()
    }
}
