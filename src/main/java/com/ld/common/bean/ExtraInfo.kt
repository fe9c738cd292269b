/*
 * Holds style and collection codes plus task texts keyed by language.
 */
package com.ld.common.bean

import com.ld.common.utils.ContentKeyProvider

data class ExtraInfo(
    val styleCode: String,
    val languagesTextInfo: Map<String, TaskTextInfo>? = null,
    var collectionCode: String
) {
    /**
     * Looked up on each read; null when the map is null or lacks the key
     * ContentKeyProvider.currentLanguage() returns.
     */
    val textInfo: TaskTextInfo?
        get() = languagesTextInfo?.get(ContentKeyProvider.currentLanguage())
}
