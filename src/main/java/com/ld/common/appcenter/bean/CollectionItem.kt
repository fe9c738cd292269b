/*
 * Holds one collection entry whose fields may all be null, and is serializable as a whole; the
 * JSON text in extraRaw is turned into a nested extras object only when collectionItemExtra is
 * read.
 */
package com.ld.common.appcenter.bean

import com.blankj.utilcode.util.GsonUtils
import java.io.Serializable

data class CollectionItem(
    val id: Int?,
    val source: String?,
    val language: String?,
    val name: String?,
    val status: Int?,
    val iconUrl: String?,
    val packageName: String?,
    val sortWeight: Int?,
    val internalSortWeight: Int?,
    val createTime: Long?,
    val updateTime: Long?,
    val deleteMillis: Long?,
    val manualMark: Int?,
    val gameType: String?,
    val key: String?,
    val extraRaw: String?
) : Serializable {

    // Parsed from extraRaw on first access; stays unset while extraRaw is blank
    var collectionItemExtra: CollectionItemExtraRaw? = null
        get() {
            // A null field doubles as the cache flag, so a parse that yields null is tried again
            // on the next read.
            if (field == null) {
                if (!extraRaw.isNullOrBlank()) {
                    field = GsonUtils.fromJson(
                        extraRaw,
                        CollectionItemExtraRaw::class.java
                    )
                }
            }
            return field
        }
        private set

    /**
     * Shape expected of the extraRaw JSON; any field missing there stays null.
     */
    data class CollectionItemExtraRaw(
        val bannerImage: String?,
        val jumpLink: String?,
        val topAtmosphereImage: String?,
        val actionTitle: String?
    ) : Serializable
}
