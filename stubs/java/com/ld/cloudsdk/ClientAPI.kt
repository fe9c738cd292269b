/*
 * Stand-in for the cloud-phone streaming SDK (com.ld.cloudsdk), which no registry serves: the real
 * one connects to a cloud phone, plays its screen and forwards input. That device and its stream
 * are not rebuilt here. The client makes devices that reach no server: input goes nowhere, a
 * preview has no frame, and starting play reports a stream error, so the app's code runs and
 * shows that the phone can't be reached. While a device plays, it reports no operation once the
 * param's noOperationTimeoutMs passes with no input (keys, text, touches on its view, sensors).
 */
package com.ld.cloudsdk

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.ld.cloudsdk.callback.DeviceNotifies
import com.ld.cloudsdk.entity.ClientParam
import com.ld.cloudsdk.entity.DeviceParam
import com.ld.cloudsdk.entity.FunctionKey
import com.ld.cloudsdk.entity.GameInfo
import com.ld.cloudsdk.entity.IMEType
import com.ld.cloudsdk.entity.PreviewData
import com.ld.cloudsdk.entity.PreviewParam
import com.ld.cloudsdk.entity.RealPlayParam
import com.ld.cloudsdk.entity.SdkLogLevel
import com.ld.cloudsdk.entity.SensorData
import com.ld.cloudsdk.view.AVPlayerView

object ClientAPI {
    fun init(application: Application, logDir: String, level: SdkLogLevel) {}

    fun Cleanup() {}

    fun createCLient(param: ClientParam): Client = Client(param)
}

class Client(val param: ClientParam) {
    fun createDevice(param: DeviceParam, notifies: DeviceNotifies?): Device = Device(param, notifies)
}

/** One cloud phone as the SDK addresses it; here it has no connection. */
class Device(val param: DeviceParam, private val notifies: DeviceNotifies?) {
    private var view: AVPlayerView? = null
    private var play: RealPlayParam? = null
    private val idle = Handler(Looper.getMainLooper())
    private val noOperation = Runnable { play?.streamNotifies?.onNoOperation(); operated() }

    /** Input starts the idle time again; a report starts the next one. */
    internal fun operated() {
        idle.removeCallbacks(noOperation)
        play?.takeIf { it.noOperationTimeoutMs > 0 }?.let { idle.postDelayed(noOperation, it.noOperationTimeoutMs) }
    }

    fun bindRenderView(view: AVPlayerView) {
        this.view = view
        view.device = this
    }

    fun unbindRenderView() {
        view?.takeIf { it.device === this }?.device = null
        view = null
    }

    fun startRealPlay(param: RealPlayParam) {
        play = param
        operated()
        param.streamNotifies?.onStreamError(ERROR_NO_STREAM, "cloud phone streaming is not available")
    }

    fun stopRealPlay() {
        play = null
        operated()
    }

    fun requestIDR() {}

    fun getPreview(param: PreviewParam, callback: (Long, Int, PreviewData?) -> Unit) {
        callback(this.param.deviceId.toLongOrNull() ?: -1, ERROR_NO_STREAM.toInt(), null)
    }

    fun switchIME(type: IMEType, extra: String) {}

    fun switchVideoQuality(bitRate: Int) {}

    fun sendFunctionKey(key: FunctionKey) { operated() }

    fun sendSystemKey(keyCode: Int) { operated() }

    fun sendText(text: String) { operated() }

    fun clipData(text: String) {}

    fun sendSensorData(data: SensorData) { operated() }

    fun adbCommand(cmd: String, callback: (Long, String) -> Unit) {
        callback(ERROR_NO_STREAM, "no connection to the device")
    }

    fun startGame(info: GameInfo) {}

    fun restartGame(info: GameInfo?) {}

    fun destroy() {
        unbindRenderView()
    }

    companion object {
        const val ERROR_NO_STREAM = -1L
    }
}

object Constants {
    /** Camera bit rate (kbps) by resolution key (width x height), largest first. */
    val VIDEO_BITRATE: Map<Int, Int> = linkedMapOf(1920 * 1080 to 4096, 1280 * 720 to 2048, 640 * 480 to 1024)
}
