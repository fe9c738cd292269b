/*
 * After missed heartbeats, logs a warning, resets heartbeat tracking, closes the connection, waits
 * three seconds, then reconnects.
 */
package com.ld.playgame

import com.ld.common.utils.AppLog
import com.ld.playgame.websocket.GameWebSocketClient
import kotlinx.coroutines.delay

internal suspend fun reconnectAfterHeartbeatTimeout(activity: YunGameControlActivity) {
    AppLog.warn("长时间没收到心跳，重新连接")
    activity.mViewModel.resetHeartbeat()
    GameWebSocketClient.closeLongConnection()
    delay(3_000)
    // The response is read after the delay, so any update during the wait is used.
    val response = activity.mViewModel.websocketResponse
    GameWebSocketClient.reconnect(response?.area)
}
