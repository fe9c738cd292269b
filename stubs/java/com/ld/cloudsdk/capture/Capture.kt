/*
 * Stand-in for the cloud-phone streaming SDK's capture (com.ld.cloudsdk.capture): the real one
 * feeds this device's microphone and camera to the cloud phone. With no stream here, they capture
 * nothing. See com.ld.cloudsdk.ClientAPI.
 */
package com.ld.cloudsdk.capture

import android.app.Activity
import com.ld.cloudsdk.entity.AudioInfo

class CameraData {
    var cameraType = 0
    var cameraWidth = 0
    var cameraHeight = 0
    var codecId = 0
    var codecName = ""
    var frameRate = 0f
    var bitRate = 0
}

class VirtualCamera private constructor() {
    fun start(activity: Activity, deviceId: Long, data: CameraData) {}

    fun stop() {}

    companion object {
        private val instance = VirtualCamera()

        @JvmStatic
        fun getInstance() = instance
    }
}

class VirtualAudioRecorder private constructor() {
    fun start(activity: Activity, deviceId: Long, info: AudioInfo) {}

    fun stop() {}

    companion object {
        private val instance = VirtualAudioRecorder()

        @JvmStatic
        fun getInstance() = instance
    }
}
