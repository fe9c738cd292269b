/*
 * One bidder of an ad unit: network tag, optional ids and a status flag.
 */
package com.ld.mediation.bean

data class AdBidder(
    val tag: String,
    val adUnitId: String?,
    val placementId: String?,
    val status: Boolean,
)
