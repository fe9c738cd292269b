/*
 * Carries one order's fields as read-only values, with the order-creation response nested inside.
 */
package com.ld.common.dalmeren.bean

/**
 * Every property is non-null with no default, so callers must pass all thirty-five; the generated
 * equals, hashCode and copy cover them all, using ResponseCreateOrder's own equals for the nested
 * one.
 */
data class CreateOrderInfo(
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
    val phoneId: String,
    val phoneNum: Int,
    val pltType: String,
    val priceId: Int,
    val priceLevel: Int,
    val priceName: String,
    val priceType: Int,
    val regionCode: String,
    val remark: String,
    val responseCreateOrder: ResponseCreateOrder,
    val snapshotExtra: String,
    val source: Int,
    val status: Int,
    val uid: String,
    val unitPrice: Int,
    val unitQuantity: Int,
    val updateTime: Long,
)
