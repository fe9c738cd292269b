/*
 * Serializable price option whose nullable config string holds JSON mapping keys to ConfigInfo.
 * The companion parses that JSON and returns the entry that matches the key supplied by
 * ContentKeyProvider.
 */
package com.ld.common.dalmeren.bean

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.ld.common.utils.ContentKeyProvider
import java.io.Serializable

data class PriceInfo(
    val cornerMarker: String?,
    val extraNum: Int?,
    val hour: Int?,
    val id: Int?,
    val originalPrice: Int?,
    val price: Int?,
    val name: String?,
    val stock: Int?,
    val icon: String?,
    val config: String?,
    val groupTag: String?,
    val tag: String?
) : Serializable{
    companion object{
        // Parses the config JSON into a map and picks the entry for the current key
        fun getConfigInfo(config: String?): ConfigInfo? {
            // An anonymous TypeToken subclass keeps the generic Map type at runtime, so Gson can
            // build String-to-ConfigInfo entries.
            val t: TypeToken<Map<String, ConfigInfo?>?> =
                object : TypeToken<Map<String, ConfigInfo?>?>() {}
            // If parsing yields null, the function returns null before asking the key provider for
            // anything.
            val map =
                GsonUtils.fromJson(config, t.type) as Map<String, ConfigInfo>?
                    ?: return null
            // An unmatched key also returns null, so callers cannot tell a missing entry from a
            // null parse.
            return map[ContentKeyProvider.instance.key()]
        }
    }
}
