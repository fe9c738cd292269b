package com.ld.common.utils.track.bean

import androidx.annotation.Keep

/**
 *  游戏标签类事件埋点obj
 */
@Keep
data class TagTackObj(
    val type: String? = null,
    val name: String? = null,
    val packageCnt:Int = 0
)
