/*
 * Carries one order record as an immutable value covering identifiers, pricing, payment, device
 * and timing fields, with equality, hashing and copy generated over every property.
 */
package com.ld.common.dalmeren.bean

/**
 * Only phoneId is nullable; every other property is declared non-null, so Kotlin callers must
 * supply each one.
 */
data class TelriBexOrderInfo(
    val area: String,
    val cardType: Int,
    val channelId: Int,
    val createTime: Long,
    val currency: String,
    val duration: Int,
    val extra: String,
    val gradeChannelTypeId: Long,
    val id: Int,
    val ip: String,
    val ipTimezone: String,
    val num: Int,
    val orderNo: String,
    val orderType: String,
    val payAmount: Int,
    val payId: String,
    val payType: Int,
    val pchannelId: Int,
    val phoneId: String?,
    val phoneNum: Int,
    val pltType: String,
    val priceId: Int,
    val priceLevel: Int,
    val priceName: String,
    val priceType: Int,
    val regionCode: String,
    val remark: String,
    val snapshotExtra: String,
    val source: Int,
    val status: Int,
    val uid: String,
    val unitPrice: Int,
    val unitQuantity: Int,
    val updateTime: Long
)
