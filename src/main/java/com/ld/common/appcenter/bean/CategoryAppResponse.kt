/*
 * Wraps a non-null list of CollectionAppData entries named apps.
 */
package com.ld.common.appcenter.bean

data class CategoryAppResponse(
    val apps: List<CollectionAppData>
)
