/*
 * Describes a page group with nested groups and collection codes, and exposes settings parsed from
 * extraRaw.
 */
package com.ld.common.appcenter

import com.blankj.utilcode.util.GsonUtils

/**
 * 分组响应。
 *
 */
data class GroupBean(
    val id: Long? = 0,
    val code: String?,
    val extraRaw: String?,
    val targetGroups: List<GroupBean>?,
    val appCollections: List<CollectionCode>?,
) {
    /**
     * Parsed from extraRaw once and cached. A null JSON result becomes an empty GroupExtra, and a
     * blank extraRaw gives null on each access.
     */
    private var groupExtra: GroupExtra? = null
        get() {
            if (field == null) {
                if (extraRaw.isNullOrBlank()) return null
                field = GsonUtils.fromJson(extraRaw, GroupExtra::class.java) ?: GroupExtra()
            }
            return field!!
        }

    fun getStyleCode(): String {
        groupExtra?.getCode()?.let { return it }
        return ""
    }

    fun getTextInfo(): TextInfo? {
        groupExtra?.getTextInfo()?.let { return it }
        return null
    }
}
