/*
 * Names the message types sent over the websocket, and wraps a type into a JSON object that has a
 * single "type" field.
 */
package com.ld.game.service.websocket

import com.ld.common.ext.toJsonString

object WebsocketRequestCode {
    const val SEND_QUEUE = "queue"
    const val SEND_PAUSE = "pause"
    const val SEND_CANCEL = "cancel"
    const val SEND_PING = "ping"
    const val SEND_REMAINING = "remaining"
    fun code(code: String): String = mapOf("type" to code).toJsonString()
}
