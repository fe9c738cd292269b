/*
 * Market display settings; every field is nullable and defaults to null, except displayPay, which
 * defaults to 0.
 */
package com.ld.common.manager.market

import androidx.annotation.Keep

@Keep
data class Market(
    val isShow: Boolean?=null,
    val popupText: String?=null,
    val title: String?=null,
    val landingPage: String?=null,
    val isLdPackage:Int?=null,
    val displayPay:Int? = 0 //是否显示支付 1 显示
)
