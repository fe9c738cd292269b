package com.ld.common.dalmeren.bean

/**
 * Description: 用户体验币信息
 *
 */
data class ExperienceCoinInfo(
    val remainingTime: Long,
    val remainCoin: Int
)
