package com.ld.common.utils

import com.ld.network.ApiKeysManager
import config.NetworkConfigManager
import crypto.Md5Util

/**
 * The "paySign" header of the recharge calls: the MD5 of the app key, the "time" header and the
 * body's fields sorted by name ("a=1&b=2"), as the request-signing interceptor signs with the same key.
 */
object SignatureUtils {
    fun signMap(map: Map<String, Any?>, time: String): String {
        val key = ApiKeysManager.getAppKey(NetworkConfigManager.getProvider().isRelease())
        val fields = map.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value ?: ""}" }
        return Md5Util.md5(key + time + fields)
    }
}
