package com.ld.game.bean

import androidx.annotation.Keep

/**
 * 游戏热门搜索

 */
@Keep
data class GameHotSearchBean(
        val name: String,
        val icon: String,
        val type: Int,
)
