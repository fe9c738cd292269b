package com.ld.common.bean

// Exchange item
data class ExchangeItem(
    val id: Int,
    val sourceCoinCode: String,
    val sourceNum: Int,
    val targetCoinCode: String,
    val targetIcon: String,
    val targetNum: Int,
    val targetType: String,
)
