/*
 * Carries paging counters: the page in currnet, the total item count and the total page count.
 */
package com.ld.common.appcenter.bean

import java.io.Serializable

data class PageInfo(
        val currnet: Int,
        val totalCount: Int,
        val totalPage: Int
) : Serializable
