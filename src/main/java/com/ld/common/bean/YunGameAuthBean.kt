package com.ld.common.bean

import androidx.annotation.Keep

/**
 * 云游戏 授权相关信息
 */
@Keep
data class YunGameAuthBean(
    val uid: String? = null,
    val token: String? = null,
    val deviceId: String? = null,
)
