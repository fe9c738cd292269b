/*
 * One websocket reply, with its data field kept as unparsed JSON.
 */
package com.ld.game.service.websocket

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class WSResponse(val code: Int, val msg: String, val time: Long, val data: JsonElement)
