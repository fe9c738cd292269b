/*
 * Holds tNum, vipLevel and an optional list of AllVipLevelConfigInfo entries.
 */
package com.ld.common.middle.bean

data class VipInfo(
    val tNum: Int?,
    val vipLevel: Int?,
    val allVipLevelConfigs: List<AllVipLevelConfigInfo>?
)
