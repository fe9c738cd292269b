package com.ld.game.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * @description GameTimeOrderBean
 */
@Keep
data class GameTimeOrder(
    val id: Long? = null,
    val orderNo: String? = null,
    val orderType: String? = null,
    val uid: String? = null,
    val gradeChannelTypeId: Long? = null,
    val channelId: Int? = null,
    val pchannelId: Int? = null,
    val priceId: Long? = null,
    val priceName: String? = null,
    val priceType: Int? = null,
    val priceLevel: Int? = null,
    val unitPrice: Int? = null,
    val unitQuantity: Int? = null,
    val payAmount: Int? = null,
    val currency: String? = null,
    val payId: String? = null,
    val payType: Int? = null,
    val pltType: String? = null,
    val pltCode: String? = null,
    val area: String? = null,
    val phoneId: String? = null,
    val phoneNum: Int? = null,
    val duration: Int? = null,
    val status: Int? = null,
    val ip: String? = null,
    val ipTimezone: String? = null,
    val regionCode: String? = null,
    val num: Int? = null,
    val extra: String? = null,
    val snapshotExtra: String? = null,
    val source: Int? = null,
    val remark: String? = null,
    val createTime: Long? = null,
    val updateTime: Long? = null,
) : Serializable
