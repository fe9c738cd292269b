/*
 * Serializable bundle of a MyGamesInfo list and a banner list, neither nullable.
 */
package com.ld.common.appcenter.bean

import java.io.Serializable

data class GameCenterBean(
    val games:List<MyGamesInfo>,
    val banners:List<GameCenterBanner>
):Serializable
