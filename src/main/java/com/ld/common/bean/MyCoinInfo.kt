/*
 * Coin record, kept from code shrinking by @Keep, with coin as a Long and lastCoin as an Int.
 */
package com.ld.common.bean

import androidx.annotation.Keep

@Keep
data class MyCoinInfo(
    val coin: Long,
    val coinCode: String,
    val lastCoin: Int
)
