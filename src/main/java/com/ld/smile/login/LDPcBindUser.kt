package com.ld.smile.login

/**
 * The account a PC client's QR code belongs to.
 */
data class LDPcBindUser(
    val uid: String? = null,
    val nickname: String? = null,
    val headPortraitUrl: String? = null
)
