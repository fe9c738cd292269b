/*
 * Wraps a nullable list of CollectionAppData together with a nullable style string.
 */
package com.ld.common.appcenter.bean

data class RecommendBean(
        val data: List<CollectionAppData>?,
        val style: String?
)
