/*
 * Describes a task by id, name, type, optional config, a mutable expiry timestamp and language,
 * with constants for task types and scene strings.
 */
package com.ld.common.ldcode

import androidx.annotation.Keep

/**
 * @Description  任务
 */
@Keep
data class LDCodeTask(
    val id: Int,
    val name: String?,
    val taskType: Int,
    val config: LDCodeTaskConfig?,
    var expireTimeStamp: Long?,
    val language: String?
) {
    companion object {
        const val TYPE_DOWN_AND_START = 2// 下载去试玩
        const val TYPE_PLAY = 3

        const val SCENE_INSTALL = "install" // 安装上报，scene
        const val SCENE_LAUNCH = "launch" // 启动上报，scene
        const val SCENE_PLAY = "play" // 游玩上报，scene
    }
}
