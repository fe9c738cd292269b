/*
 * Holds four integer paging values: current, size, totalCount and totalPage.
 */
package com.ld.common.appcenter

data class PageInfo(
    val current: Int,
    val size: Int,
    val totalCount: Int,
    val totalPage: Int

)
