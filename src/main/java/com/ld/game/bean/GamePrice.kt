/*
 * Holds one purchasable price option and resolves its display name and corner marker for the
 * current app language. It reads per-language overrides from the JSON in config, then falls back
 * to the plain fields, then to an empty string.
 */
package com.ld.game.bean

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.ld.common.utils.ContentKeyProvider
import java.io.Serializable

data class GamePrice(
    val id: Long? = null,
    private val name: String? = null,
    val duration: Long? = null,
    val originalPrice: Int? = null,
    val price: Int? = null,
    private val cornerMarker: String? = null,
    val config: String? = null
) : Serializable {
    /**
     * Parsed once, on first access. A null config, a null parse result or any parse exception all
     * yield an empty map, so lookups simply miss.
     */
    private val languageConfigMap: Map<String, GamePriceConfig> by lazy {
        config?.let {
            try {
                GsonUtils.fromJson<Map<String, GamePriceConfig>>(it, PriceConfigTypeToken().type) ?: emptyMap()
            } catch (e: Exception) {
                emptyMap()
            }
        } ?: emptyMap()
    }

    fun getCornerMarker(): String {
        val currentLang = ContentKeyProvider.getLanguage()
        val langConfig = languageConfigMap[currentLang]
        return langConfig?.cornerMarker ?: cornerMarker ?: ""
    }

    fun getName(): String {
        val currentLang = ContentKeyProvider.getLanguage()
        val langConfig = languageConfigMap[currentLang]
        return langConfig?.name ?: name ?: ""
    }

    /**
     * The named subclass keeps the generic map type available at runtime for Gson.
     */
    class PriceConfigTypeToken : TypeToken<Map<String, GamePriceConfig>>()
}
