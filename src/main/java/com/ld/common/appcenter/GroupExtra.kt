/*
 * Carries a group's style code and its texts keyed by language.
 */
package com.ld.common.appcenter

import com.ld.common.utils.ContentKeyProvider

data class GroupExtra(
    val styleCode: String? = null,
    val languagesTextInfo: Map<String, TextInfo>? = mapOf(),
){
    fun getCode(): String = styleCode ?: ""
    /**
     * Null if the map is null or lacks the current language.
     */
    fun getTextInfo(): TextInfo? =
        languagesTextInfo?.get(ContentKeyProvider.currentLanguage())
}
