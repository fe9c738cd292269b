package com.ld.growing

/**
* 1. 【避忌】不可，direct new对象，对象只能来自sdk出参
* */
data class LDBatchAwardResult(
    val serialNumber: String?,
    val balance: String?,
    /** 类型同领取LDAwardReceiveStatus返回的 */
    val results: List<LDAwardReceiveStatus>,
)
