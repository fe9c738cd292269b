package com.ld.game.bean

import androidx.annotation.Keep

/**
 * 游戏Tabs
 */
@Keep
data class GameTabsBean(
        val id: Int,
        val name: String,
        val parent: Int,
        val sort: Int,
        val status: Int,
)
