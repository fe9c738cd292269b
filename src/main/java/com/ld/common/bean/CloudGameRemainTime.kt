package com.ld.common.bean

/**
 * 云游戏剩余时间
 * @property remainFreeTime 剩余免费时间
 * @property remainBuyTime 剩余购买时间
 * @property isCostFreeTime 是否扣除剩余免费时间
 */
data class CloudGameRemainTime(
    val remainFreeTime: Long?,
    val remainBuyTime: Long?,
    val isCostFreeTime: Int?
)
