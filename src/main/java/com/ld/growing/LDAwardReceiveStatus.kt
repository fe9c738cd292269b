package com.ld.growing

/**
 * Only applyStatus is non-null; partner, regionCode and packageName may each be null.
 */
data class LDAwardReceiveStatus(
    /** 渠道(同发放请求中的partner) */
    val partner: String?,
    /** 国家 */
    val regionCode: String?,
    /** 包名（同发放请求中的packageName） */
    val packageName: String?,

    /* 激活状态(出参)
     *  -1 未上传数据 或 设备记录没有查到 或  激活结果未生效
     *  1 已达标 待领取
     *  2 已发放奖励
     */
    val applyStatus: Int,
)
