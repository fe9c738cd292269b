/*
 * One ad unit with its bidders, plus a validity check for AdConfig.
 */
package com.ld.mediation.bean

data class AdUnit(
    val id: String,
    val positionId: String,
    val adType: String,
    val bidders: List<AdBidder>?,
    val strategy: String,
    val frequency: Any,
)

/**
 * 广告网络与广告单元均不为空时配置有效
 */
fun AdConfig.isValid(): Boolean {
    /**
     * isNullOrEmpty treats a null list the same as an empty one.
     */
    return !networks.isNullOrEmpty() && !adUnits.isNullOrEmpty()
}
