/*
 * Declares signatures only and holds no behaviour or state of its own. Connection setup takes the
 * socket-assigned WSDeviceInfo, whose fields are all nullable. Input arrives as plain strings or
 * integer actions.
 */
package com.ld.game.service

import com.ld.cloudphonesdk.view.LDAvPlayerView
import recorder.listener.RecorderListener

/**
 * Controls the stream of the device a cloud game runs on: picture, input, sensors and restart.
 */
interface ICloudGameControl {
    fun setForceSoftware(useFfmpeg: Boolean)

    fun getVideoQuality(): Int

    fun setVideoQuality(level: Int)

    fun sendText(text: String)

    fun sendKeyEvent(action: Int)

    fun sendAdbCmd(cmd: String)

    fun sendFullText(text: String)

    fun sendFunctionKey(action: Int)

    fun receiveFirstFrame()

    fun isUseRealKeyboard(): Boolean

    fun setUseRealKeyboard(isUseReal: Boolean)

    fun restartGame()

    fun isSilence(): Boolean

    /**
     * Every field of the WSDeviceInfo passed here may be null, including the address and port.
     */
    fun createSdkConnectInfo(device: WSDeviceInfo)

    fun reconnect()

    fun resetOperationTime()

    /**
     * recorderListener may be null, so starting control does not require a recorder callback.
     */
    fun startControl(surfaceView: LDAvPlayerView, recorderListener: RecorderListener?)

    fun stopControl()

    fun closeClient(rectView: LDAvPlayerView)
}
