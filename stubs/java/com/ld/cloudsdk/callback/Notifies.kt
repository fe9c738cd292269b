/*
 * Stand-in for the cloud-phone streaming SDK's callbacks (com.ld.cloudsdk.callback): what a device
 * and its stream report. See com.ld.cloudsdk.ClientAPI.
 */
package com.ld.cloudsdk.callback

import com.ld.cloudsdk.entity.CameraStart
import com.ld.cloudsdk.entity.CameraStop
import com.ld.cloudsdk.entity.ClipData
import com.ld.cloudsdk.entity.FrameRateStatistic
import com.ld.cloudsdk.entity.IMEStatus
import com.ld.cloudsdk.entity.KickOut
import com.ld.cloudsdk.entity.NetStatistic
import com.ld.cloudsdk.entity.RecordStart
import com.ld.cloudsdk.entity.RecordStop
import com.ld.cloudsdk.entity.Size

interface DeviceNotifies {
    fun onCLipData(deviceId: Long, clipData: ClipData)
    fun onCameraStart(deviceId: Long, start: CameraStart)
    fun onCameraStop(deviceId: Long, stop: CameraStop)
    fun onDeviceError(deviceId: Long, code: Long, msg: String?)
    fun onDeviceReady(deviceId: Long)
    fun onDeviceStatus(deviceId: Long, status: Long, msg: String?)
    fun onImeStatus(deviceId: Long, imeStatus: IMEStatus)
    fun onKickOut(deviceId: Long, kick: KickOut)
    fun onOrientationChange(deviceId: Long, rotation: Int)
    fun onRecordStart(deviceId: Long, start: RecordStart)
    fun onRecordStop(deviceId: Long, stop: RecordStop)
    fun onScreenChange(deviceId: Long, screen: Size)
    fun onServerPushMsg(deviceId: Long, msg: String)
}

interface StreamNotifies {
    fun onFirstVideoFrame()
    fun onFrameRate(statistic: FrameRateStatistic)
    fun onNetStatistic(statistic: NetStatistic)
    fun onNoOperation()
    fun onStreamError(code: Long, msg: String?)
    fun onStreamStatus(status: Long, msg: String?)
}
