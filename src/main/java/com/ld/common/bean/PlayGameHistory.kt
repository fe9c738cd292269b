package com.ld.common.bean

/**
 * 游玩游戏记录
 */
data class PlayGameHistory(
    val gameId: Int,
    val gameName: String,
    val icon: String,
    val latestStartTime: String,
    val packageName: String,
    val seo: String,
    val totalMinutes: Int,
    val uid: String
)
