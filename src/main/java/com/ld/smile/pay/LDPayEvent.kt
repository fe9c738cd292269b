package com.ld.smile.pay

import com.ld.smile.internal.LDException

/**
 * event present the result for one pay
 */
data class LDPayEvent(
    val appUserId: String,
    val platformUserId: String? = null,
    val appGoodsId: String,
    val platformGoodsId: String? = null,
    val goodsQuality: Int? = null,
    val appOrderId: String? = null,
    val platformOrderId: String? = null,
    val error: LDException? = null,
    val remark: String? = null
)
