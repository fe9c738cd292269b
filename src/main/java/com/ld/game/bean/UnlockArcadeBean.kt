package com.ld.game.bean

import androidx.annotation.Keep

/**
 * 解锁街机
 */
@Keep
data class UnlockArcadeBean(
    val downloadUrl: String
)
