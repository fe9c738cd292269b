/*
 * Serializable value grouping an area's price detail list with an integer sell-out marker.
 */
package com.ld.common.dalmeren.bean

import java.io.Serializable

data class AreaInfo(
    val area: String,
    val list: List<PriceDetailInfo>,
    val sellout: Int // 是否售完
) : Serializable
