/*
 * One page of recommend cards with its offset; either may be null.
 */
package com.ld.common.appcenter.bean

data class RecommendResponse(
    val cardData: List<RecommendBean>?,
    val offset: Int?,
)
