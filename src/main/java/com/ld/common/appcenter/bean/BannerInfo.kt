package com.ld.common.appcenter.bean

/**
 * One line of the game centre's message ticker: its text, and the type of the banner it came from
 * (3 marks the line that counts the running downloads).
 */
data class BannerInfo(
    val text: String,
    val type: Int
)
