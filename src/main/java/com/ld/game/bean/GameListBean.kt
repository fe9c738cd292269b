package com.ld.game.bean

import androidx.annotation.Keep

/**
 * 游戏列表
 */
@Keep
data class GameListBean(
    val category: String,
    val coin: Int,
    val content: String,
    val cover: String,
    val downloadUrl: String,
    val gameName: String,
    val gamePic1: String,
    val gamePic2: String,
    val gamePic3: String,
    val gameSystem: Int,
    val gameVersion: String,
    val icon: String,
    val id: Int,
    val packageName: String,
    val pool: Int,
    val sort: Int,
    var unlock: Boolean?,
    var percent: Int?,
    val cornerMarker: String?,
    val cardType: Int,
    val status: Int,
)
