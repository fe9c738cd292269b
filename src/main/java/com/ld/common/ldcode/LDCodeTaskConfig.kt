/*
 * Holds a task's configuration: package, game name, play time, activity game type and a jump type
 * whose values 1 and 2 have named constants.
 */
package com.ld.common.ldcode

import androidx.annotation.Keep

/**
 * @Description  任务配置
 */
@Keep
data class LDCodeTaskConfig(
    val packageName: String?,
    val gameName: String?,
    val playTime: Int?,
    val jumpType: Int?, // 试玩游戏跳转类型，1 普通跳转商店，2模拟器内游戏商店跳转，
    val activityGameType: String?
) {
    companion object {
        const val JUMP_TYPE_GOOGLE_STORE = 1
        const val JUMP_TYPE_LD_STORE = 2
    }
}
