/*
 * Immutable set of non-null user identity, token and profile strings, and data class equality
 * compares every field.
 */
package com.ld.web.bean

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
