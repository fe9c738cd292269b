package com.ld.home.api

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Except loadPage, text fields are nullable; callers must handle null values.
 */
@Keep
data class Game(
    val cover: String?,//图片
    val gameName: String?,//游戏名称
    val icon: String?,//图标
    val id: Int,// 游戏id
    val packageName: String?,//包名
    val coin: Int,
    val loadPage: String,//加载页
    val cardType: Int?//卡类型
) : Serializable
