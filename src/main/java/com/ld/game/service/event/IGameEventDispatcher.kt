package com.ld.game.service.event

import com.ld.game.service.WSDeviceInfo
import com.ld.game.service.websocket.QueueInfo

/**
 * Receives what the game socket reports, on the main thread.
 */
interface IGameEventDispatcher {
    fun onAllocateDevice(deviceInfo: WSDeviceInfo)

    fun onMessage(code: Int)

    fun onQueuePosition(queueInfo: QueueInfo)

    fun onReConnect(code: Int?, value: Int)

    fun onRemainingTime(time: Long)

    fun onStartFail()

    fun onReConnectFail()

    fun onSocketOpen()
}
