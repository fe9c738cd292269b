/*
 * Holds one VIP level's tNum minimum and maximum, level number, image strings and color.
 */
package com.ld.common.middle.bean

data class AllVipLevelConfigInfo(
    val tNumMax: Int?,
    val tNumMin: Int?,
    val vipLevel: Int?,
    val imgNumber: String?,
    val imgIcon: String?,
    val imgBg: String?,
    val color: String?
)
