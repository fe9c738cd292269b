package com.ld.smile.pay

/**
 * isChecked is mutable yet part of equals and hashCode, so toggling changes equality.
 */
data class LDPayChannelType(
    val payChannelName: String?,// 支付渠道名字
    val payChannelIcon: String?,//渠道icon
    val discount: String?,//渠道折扣文案
    val payChannelType: String,//支付渠道类别
    val payChannelCode: String,//支付渠道code
    var isChecked: Boolean = false,//是否被选中
)
