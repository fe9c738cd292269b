/*
 * Serializable result with a message, a code defaulting to 0, and optional websocket data.
 */
package com.ld.network.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class QueueSuccess constructor(val msg:String,val code:Int = 0,val data:WebsocketResponse? = null):Serializable{

}
