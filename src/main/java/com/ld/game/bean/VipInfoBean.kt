package com.ld.game.bean

import androidx.annotation.Keep

/**
 * VIP信息
 */
@Keep
data class VipInfoBean(
    val ctime: String,
    val endTime: String,
    val id: Int,
    val mtime: String,
    val remainTime: Int,
    val startTime: String,
    val status: Int,
    val uid: String
)
