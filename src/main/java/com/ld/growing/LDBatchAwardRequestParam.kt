package com.ld.growing

/**
 * 批量领取
 */
data class LDBatchAwardRequestParam(
    /** 渠道 */
    val partner: String,
    /** 分区id */
    val regionCode: String,
    /** 应用包名 */
    val packageName: String,
)
