/*
 * Root ad configuration, holding a network list and an ad unit list, either of which may be null.
 */
package com.ld.mediation.bean

data class AdConfig(
    val networks: List<AdNetwork>?,
    val adUnits: List<AdUnit>?,
)
