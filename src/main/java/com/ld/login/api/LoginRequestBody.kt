/*
 * Immutable holder of the ten non-null strings for a login request.
 */
package com.ld.login.api

import androidx.annotation.Keep

@Keep
data class LoginRequestBody(
    val appId: String,
    val auth: String,
    val loginMode: String,
    val mainChannelId: String,
    val mid: String,
    val phoneBrand: String,
    val phoneModel: String,
    val subChannelId: String,
    val time: String,
    val sign: String
)
