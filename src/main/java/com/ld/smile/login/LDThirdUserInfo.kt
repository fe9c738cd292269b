package com.ld.smile.login

/**
 * A third-party account bound to the user.
 */
data class LDThirdUserInfo(
    val loginMode: String? = null,
    val thirdUserId: String? = null,
    val nickname: String? = null,
    val headPortraitUrl: String? = null
)
