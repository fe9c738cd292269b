/*
 * Serializable record for one game-center banner; icon is the only field allowed to be null.
 */
package com.ld.common.appcenter.bean

import java.io.Serializable

data class GameCenterBanner(
    val id:Int,
    val link:String,
    val linkType:Int,
    val name:String,
    val packageName:String,
    val read:Boolean,
    val text:String,
    val type:Int,
    val icon:String?
):Serializable
