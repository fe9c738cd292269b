/*
 * Holds the state of one cloud game session: the game info, the websocket address and the device
 * info. Each starts as null and stays null until it is set, and reset clears all three together.
 * Setting the device info also hands it to the controller to build the SDK connection info.
 */
package com.ld.game.service.session

import com.ld.common.appcenter.bean.YunGameInfo
import com.ld.game.service.ICloudGameControl
import com.ld.game.service.IGameSession
import com.ld.game.service.WSDeviceInfo

class GameSession(private val gameController: ICloudGameControl) : IGameSession {
    private var yunGameInfo: YunGameInfo? = null
    private var websocketUrl: String? = null
    private var wsDeviceInfo: WSDeviceInfo? = null
    override fun getYunGameInfo(): YunGameInfo? = yunGameInfo

    override fun getWebsocketUrl(): String? = websocketUrl

    override fun getWebSocketDeviceInfo(): WSDeviceInfo? = wsDeviceInfo

    fun reset() {
        yunGameInfo = null
        websocketUrl = null
        wsDeviceInfo = null
    }

    fun setYunGameInfo(yunGameInfo: YunGameInfo){
        this.yunGameInfo = yunGameInfo
    }

    fun setWebsocketUrl(websocketUrl: String){
        this.websocketUrl = websocketUrl
    }

    /**
     * The value is stored before createSdkConnectInfo runs, so getWebSocketDeviceInfo already
     * returns it during that call.
     */
    override fun setWebSocketDeviceInfo(wsDeviceInfo: WSDeviceInfo){
        this.wsDeviceInfo = wsDeviceInfo
        gameController.createSdkConnectInfo(wsDeviceInfo)
    }
}
