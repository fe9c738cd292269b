package com.ld.game.service

import androidx.annotation.Keep

/**
 * The device the game socket assigns (message 8888): where to connect the stream, and the game
 * running on it.
 */
@Keep
data class WSDeviceInfo(
    val deviceId: String? = null,
    val publicAddr: String? = null,
    val accessPort: Int? = null,
    val gameId: Long? = null,
    val packageName: String? = null,
    val remainingTime: Long? = null,
    val gyro: Int? = null,
)
