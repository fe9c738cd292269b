package com.ld.smile.login

/**
 * What a third-party sign-in hands back: its token, and the account's id, name and photo.
 */
data class LDLoginResult(
    val token: String?,
    val userId: String?,
    val userName: String?,
    val userPhoto: String?
)
