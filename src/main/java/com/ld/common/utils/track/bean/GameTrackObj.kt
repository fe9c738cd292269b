package com.ld.common.utils.track.bean

import androidx.annotation.Keep

/**
 *  游戏类事件埋点obj
 */
@Keep
data class GameTrackObj(
    val obj_type: String? = null,
    val obj_unique: Int? = null,
    val ad_id: Int? = null,
    val game_package_name:String?=null,
    val index: Int? = null,
    val banner_type: Int? = null,
    val tags: List<TagTackObj>? = null,
    val install_type: Int? = null,
    val redirect_type: Int? = null,
)
