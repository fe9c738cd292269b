/*
 * Describes one session record linking a user, device and game by ids, with status and order
 * fields, plus optional display and save-path fields that stay mutable for later filling.
 */
package com.ld.network.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class WebsocketResponse(
    val id: Int,
    val uid: String,
    var coin: Int?,
    val deviceId: Int,
    val gameId: Int,
    val packageName: String,
    val connectStatus: Int,
    val startTime: String,
    val useStatus: Int,
    val order: Int,
    val retainTime: Int,
    var gameName: String? = null,
    var icon: String? = null,
    var cover: String? = null,
    var gyro: Int? = null,
    var loadPage: String? = null,
    var highDefinition:Int? = null,
    var area: String? = null,
    var archivePath:String?=null,
    var gameSavePath:String?=null,
) : Serializable {
    /**
     * Lists every constructor property and quotes uid, packageName and startTime; a new property
     * must be added here by hand.
     */
    override fun toString(): String {
        return "WebsocketResponse(id=$id, uid='$uid', coin=$coin, deviceId=$deviceId, gameId=$gameId, packageName='$packageName', connectStatus=$connectStatus, startTime='$startTime', useStatus=$useStatus, order=$order, retainTime=$retainTime, gameName=$gameName, icon=$icon, cover=$cover, gyro=$gyro, loadPage=$loadPage, highDefinition=$highDefinition, area=$area, archivePath=$archivePath, gameSavePath=$gameSavePath)"
    }
}
