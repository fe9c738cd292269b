/*
 * Immutable record of a user's login details; @Keep preserves it through code shrinking.
 */
package com.ld.common.web.jsbridge.bean

import androidx.annotation.Keep

@Keep
data class LoginInfo(
    val userId: String,
    val token: String,
    val account: String,
    val phone: String,
    val email: String,
    val nickname: String,
    val avatarUrl: String,
)
