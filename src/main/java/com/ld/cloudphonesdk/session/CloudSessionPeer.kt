/*
 * Implements the PeerApi peer for one cloud phone session by wrapping a single Client and Device
 * from the cloud SDK. createPeer must run first: it builds the client and, when the config has an
 * address, port, uid and token, the device. Every device-backed call uses a null-safe call, so
 * before createPeer succeeds or after release it does nothing. startRealPlay turns the config into
 * stream parameters, while audio recording and the virtual camera go through shared singletons
 * rather than the device.
 */
package com.ld.cloudphonesdk.session

import android.app.Activity
import util.MathUtils
import com.ld.cloudphonesdk.config.TelriBexConfig
import com.ld.cloudsdk.Client
import com.ld.cloudsdk.ClientAPI
import com.ld.cloudsdk.Constants
import com.ld.cloudsdk.Device
import com.ld.cloudsdk.callback.DeviceNotifies
import com.ld.cloudsdk.callback.StreamNotifies
import com.ld.cloudsdk.capture.CameraData
import com.ld.cloudsdk.capture.VirtualAudioRecorder
import com.ld.cloudsdk.capture.VirtualCamera
import com.ld.cloudsdk.entity.CameraStart
import com.ld.cloudsdk.entity.ClientParam
import com.ld.cloudsdk.entity.ClientType
import com.ld.cloudsdk.entity.DeviceParam
import com.ld.cloudsdk.entity.FunctionKey
import com.ld.cloudsdk.entity.GameInfo
import com.ld.cloudsdk.entity.RealPlayParam
import com.ld.cloudsdk.entity.RecordStart
import com.ld.cloudsdk.entity.SensorData
import com.ld.cloudsdk.entity.Size
import com.ld.cloudsdk.entity.VideoCodecType
import com.ld.cloudsdk.view.AVPlayerView
import com.ld.common.utils.LogUtils
import recorder.listener.PeerApi
import java.lang.ref.SoftReference

class CloudSessionPeer : PeerApi {

    private var device: Device? = null
    var client: Client? = null

    /**
     * Set by startGame even when no device exists yet; restartGame replays it and skips when its
     * package name is null or empty.
     */
    private var gameInfo: GameInfo? = null
    private val tag = "CloudSession"


    override fun startGame(game_id: Long, expiry_time: Long, packageName: String) {
        val info = GameInfo()
        info.game_id = game_id
        info.game_name = packageName
        info.expiry_time = expiry_time
        info.end_time = 0L

        device?.startGame(info)

        gameInfo = info
    }

    override fun sendFunctionKey(key: FunctionKey) {
        device?.sendFunctionKey(key)
    }

    override fun sendSensorData(type: Int, x: Float, y: Float, z: Float, accuracy: Float) {
        val data = SensorData()
        data.type = type
        data.accuracy = accuracy
        data.x = x
        data.y = y
        data.z = z
        device?.sendSensorData(data)
    }

    override fun sendText(message: String) {
        device?.sendText(message)
    }

    override fun stopVirtualCamera() {
        VirtualCamera.getInstance().stop()
    }

    private fun logAdbCallback(code: Long, msg: String) {
        LogUtils.info(tag, " sendAdbCmd code:${code}, msg:${msg} ")
    }

    override fun sendAdbCmd(cmd: String) {
        // The SDK reports the command's code and message through this callback, and they are only
        // logged, so callers get no result back.
        device?.adbCommand(cmd) { code, msg ->
            logAdbCallback(code, msg)
        }
    }

    override fun startRealPlay(
        view: AVPlayerView?,
        config: TelriBexConfig?,
        streamNotifies: StreamNotifies?
    ) {
        if (view == null || config == null) {
            LogUtils.info(tag, " AVPlayerView or config is null! ")
            return
        }
        LogUtils.info(tag, " startPeer config.resolutionQuality: ${config.resolutionQuality}")
        // Maps the configured resolution value to a quality level: 3072 gives 2, 4096 gives 3, and
        // any other value falls back to 1.
        val quality: Int = when (config.resolutionQuality) {
            3072 -> {
                2
            }

            4096 -> {
                3
            }

            else -> {
                1
            }
        }
        device?.bindRenderView(view)
        val param = RealPlayParam()
        param.video_codec_id = VideoCodecType.kH265.value
        param.fps = config.fps
        // Level 2 asks for 720x1280 at 6 * 1024 = 6144 and level 3 for 1080x1920 at 8192. Level 1
        // uses the same 720x1280 as level 2 but only 2048, so 3072 raises the bit rate without
        // changing the size.
        when (quality) {
            2 -> {
                val size = Size()
                param.capture_size = size
                size.width = 720
                size.height = 1280
                param.bit_rate = 6 * 1024
            }
            3 -> {
                val size = Size()
                param.capture_size = size
                size.width = 1080
                size.height = 1920
                param.bit_rate = 8 * 1024
            }
            else -> {
                val size = Size()
                param.capture_size = size
                size.width = 720
                size.height = 1280
                param.bit_rate = 2 * 1024
            }
        }

        // The codec actually sent is chosen here: H.265 when isUseH265 is set, otherwise H.264.
        val codecId: Int = when {
            config.isUseH265 -> {
                VideoCodecType.kH265.value
            }
            else -> {
                VideoCodecType.kH264.value
            }
        }
        param.video_codec_id = codecId
        param.forceSoftDecode = config.enableSoftDecode
        param.streamNotifies = streamNotifies
        param.noOperationTimeoutMs = config.noOperationTimeoutMs
        param.isMute = config.isMute
        // The frame-rate interval is fixed at 2L * 1000 = 2000 ms and is not taken from the
        // config.
        param.frameRateIntervalMs = 2L * 1000
        device?.startRealPlay(param)
    }

    override fun sendClipData(clipData: String) {
        device?.clipData(clipData)
    }

    override fun getDevice(): Device? {
        return device

    }

    override fun createPeer(config: TelriBexConfig?, notifies: DeviceNotifies?) {
        if (config == null) {
            LogUtils.info(tag, " createPeer config == null ")
            return
        }
        val param = ClientParam()
        param.is_oversea = config.isOversea
        param.app_key = config.appKey
        // The client is stored before the connection fields are checked, so a config without an
        // address still leaves a client but no device.
        client = ClientAPI.createCLient(param)
        LogUtils.info(tag, " createPeer config: $config ")

        // A null or empty IP, a port of -1, or an empty uid or token stops here, and device keeps
        // its previous value, which is null on a fresh peer.
        if (config.publicIp.isNullOrEmpty()
            || config.port == -1L
            || config.uid.isEmpty()
            || config.userToken.isEmpty()
        ) {
            return
        }
        val deviceParam = DeviceParam()
        deviceParam.deviceId = config.phoneId
        deviceParam.address = config.publicIp
        deviceParam.port = config.port.toInt()
        deviceParam.uid = config.uid
        deviceParam.token = config.userToken
        deviceParam.transportType = config.transportType
        // Emulator configs register as the simulator client type and all others as the Android
        // type.
        deviceParam.clientType = if (config.isEmulator) {
            ClientType.kSimulator.value
        } else {
            ClientType.KAndroid.value
        }
        device = client?.createDevice(deviceParam, notifies)

    }

    override fun startAudioRecord(activity: Activity?, id: Long, start: RecordStart) {

        // Recording starts only when an activity is given; a null activity makes this a no-op.
        activity?.apply {
            VirtualAudioRecorder.getInstance().start(this, id, start.info)
        }
    }


    override fun stopAudioRecord() {
        VirtualAudioRecorder.getInstance().stop()
    }

    // 开始相机
    override fun startCamera(activity: Activity?, id: Long, start: CameraStart) {
        // The activity is read back through a SoftReference before starting, and if it is null or
        // has been cleared the camera is not started.
        val ac: SoftReference<Activity> = SoftReference(activity)
        val cameraData = CameraData()
        cameraData.cameraType = start.CameraType

        cameraData.cameraWidth = start.info.video_size.width
        cameraData.cameraHeight = start.info.video_size.height
        cameraData.codecId = start.info.codec_id
        cameraData.codecName = start.info.codec
        cameraData.frameRate = 30f
        val key = MathUtils.resolutionKey(
            start.info.video_size.width,
            start.info.video_size.height
        )
        // Take the first bitrate whose resolution key does not exceed the camera's
        var bitRate: Int? = null
        for ((reso, value) in Constants.VIDEO_BITRATE) {
            if (reso <= key) {
                bitRate = value
            }
            if (bitRate != null) {
                break
            }
        }
        // When no entry qualifies, including when the table is empty, the bit rate defaults to
        // 1024.
        cameraData.bitRate = bitRate ?: 1024
        ac.get()?.apply {
            VirtualCamera.getInstance().start(this, id, cameraData)
        }
    }

    override fun requestIDR() {
        device?.requestIDR()
    }

    override fun stopRealPlay() {
        device?.stopRealPlay()
        device?.unbindRenderView()

    }

    override fun restartGame() {
        if (gameInfo?.game_name.isNullOrEmpty()) {
            return
        }

        device?.restartGame(gameInfo)
    }

    override fun release() {
        LogUtils.info(tag, " peer release ")
        // Playback is stopped before destroy. Both references are then cleared, so later device
        // calls are no-ops until createPeer runs again.
        stopRealPlay()
        device?.destroy()
        device = null
        client = null
    }

}
