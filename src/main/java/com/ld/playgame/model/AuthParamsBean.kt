package com.ld.playgame.model

import androidx.annotation.Keep

/**
 * 授权参数
 */
@Keep
data class AuthParamsBean(
    /**
     * 用户id
     */
    val uid: String? = null,
    val token: String? = null,
    val deviceId: Int,
)
