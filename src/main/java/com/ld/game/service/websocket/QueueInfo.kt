/*
 * A queue size and a queue value, and either one may be null.
 */
package com.ld.game.service.websocket

import androidx.annotation.Keep

@Keep
data class QueueInfo(
    val queueSize: Int?,
    val queueValue: Int?
)
