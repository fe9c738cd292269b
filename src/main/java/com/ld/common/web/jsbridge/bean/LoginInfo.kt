package com.ld.common.web.jsbridge.bean

import androidx.annotation.Keep

@Keep
data class LoginInfo(
    val userId: String,
    val token: String,
    val shortToken: String,
    val spaceUserId: String,
    val spaceUToken: String,
    val nickname: String,
    val avatarUrl: String,
)
