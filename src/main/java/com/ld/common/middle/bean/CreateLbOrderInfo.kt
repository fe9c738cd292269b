/*
 * Holds payUrl, osWeb, orderId, payCenterOrderId and orderCode, each of which may be null.
 */
package com.ld.common.middle.bean

data class CreateLbOrderInfo(
    val payUrl: String?,
    val osWeb: Int?,
    val orderId: Int?,
    val payCenterOrderId:Int?,
    val orderCode:String?
)
