package com.ld.growing

/**
 * 1. 【避忌】使用方不可，direct new对象，对象只能来自sdk出参
 * 2. 【避忌】会出现为空的字段 serialNumber、balance、prompt、limitTime、rewardTime
 */
data class LDAwardResult(
    /**
     * 激活状态（出参）：
     * | 1 已达标 待领取            |
     * | 2 已领取(每个时段只可领取一次, 出现此状态时, 以可领取的奖励类型展示)  |
     */
    val applyStatus: Int,
    /** 描述 */
    val prompt: String?,
    /** 收益总金额，单位：元 */
    val balance: String?,
    val serialNumber: String?,
    /** 每日限制，单位：秒 */
    val limitTime: Int?,
    /** 单次奖励时长，单位：秒 */
    val rewardTime: Int?,
)
