package com.ld.smile.pay

/**
 * 下单完成信息
 *
 */
data class LDOrderInfo(
    /** LD订单号 */
    val orderId: String,
    /** 金额 */
    val amount: String,
    /** 货币类型 */
    val payCurrency: String,
    /** 商品Json */
    val productJson: LDProductVo,
    /** 支持的支付方式 */
    val payChannelTypeVos: List<LDPayChannelType>?,
    /** 用户优惠券列表 */
    val userCouponVos: List<LDUserCoupon>?,
    /** 用户ID */
    var uid: String?
)
