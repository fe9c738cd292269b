/*
 * Groups AreaInfo entries under a tag.
 */
package com.ld.common.dalmeren.bean

import java.io.Serializable

data class PhonePriceInfo(
    val groupTag: String,
    val list: List<AreaInfo>
) : Serializable {
    /**
     * Returns null when any level of the first-element chain is missing or empty.
     */
    val priceIcon: String?
        get() = list.firstOrNull()?.list?.firstOrNull()?.price?.firstOrNull()?.icon

    companion object {
        const val BUY = 1 //购买
        const val RENEW = 2 //续费
        const val REPLACE = 3 //换号
    }
}
