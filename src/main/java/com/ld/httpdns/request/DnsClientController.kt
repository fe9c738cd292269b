/*
 * Picks the first platform registered with DnsManager whose network equals this controller's
 * network. It then hands the host and params to a new DnsLoader for that platform, returning null
 * when no platform fits.
 */
package com.ld.httpdns.request

import com.ld.httpdns.LDDnsNetwork
import com.ld.httpdns.util.LogUtil
import java.net.InetAddress

/**
 * 在一个DnsClient的lifecycle中可以执行多次dns解析
 */
internal class DnsClientController(
    private val network: LDDnsNetwork,
    private val host: String,
    private val params: Map<String, Any>
) {
    fun resolve(): List<InetAddress>? {
        LogUtil.e("=========== call DnsClientController.getHttpDnsResult ===========")
        val platforms = DnsManager.getInstance().platforms
        // This is null until DnsManager.init has stored platforms, and an empty list ends the same
        // way.
        if (platforms.isNullOrEmpty()) {
            LogUtil.e("DnsClientController.getHttpDnsResult fail: platforms is empty")
            return null
        }
        val platform = platforms.firstOrNull { it.network == network }
        if (platform == null) {
            LogUtil.e("DnsClientController.getHttpDnsResult fail: platform is null")
            return null
        }
        LogUtil.d("DnsClientController.getHttpDnsResult platform: ${platform.network}")
        return DnsLoader(host, platform, params).resolve()
    }
}
