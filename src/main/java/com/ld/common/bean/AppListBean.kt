/*
 * Wraps a list of CollectionAppData entries in a single value.
 */
package com.ld.common.bean

import com.ld.common.appcenter.bean.CollectionAppData

data class AppListBean(
    val apps: List<CollectionAppData>,
)
