/*
 * Resets game state, closes the long connection, waits three seconds, then reconnects to the area
 * from the current websocket response.
 */
package com.ld.playgame

import com.ld.playgame.websocket.GameWebSocketClient
import kotlinx.coroutines.delay

internal suspend fun reconnectAfterDelay(activity: YunGameControlActivity) {
    activity.mViewModel.resetGameState()
    GameWebSocketClient.closeLongConnection()
    delay(3_000)
    val response = activity.mViewModel.websocketResponse
    // A null response passes a null area to reconnect.
    GameWebSocketClient.reconnect(response?.area)
}
