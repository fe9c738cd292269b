package com.ld.growing

/**
 * 【避忌】使用方不可，direct new对象，对象只能来自sdk出参
 */
data class LDAdAwardInfo(
    /** 收益总金额，单位：元 */
    val balance: String?,
    /** 每日限制，单位：秒 */
    val limitTime: Int,
    /** 单次奖励时长，单位：秒 */
    val rewardTime: Int,
)
