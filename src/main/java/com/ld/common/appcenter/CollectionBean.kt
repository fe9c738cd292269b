/*
 * Holds one collection from a query response, with every field nullable.
 */
package com.ld.common.appcenter

import com.ld.common.appcenter.bean.CollectionAppData

data class CollectionBean(
    val id: Long?,
    val code: String?,
    val apps: List<CollectionAppData>?,
    val page: PageInfo?,
    val extraRaw: String?,
)
