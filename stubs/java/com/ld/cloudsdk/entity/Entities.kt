/*
 * Stand-in for the cloud-phone streaming SDK's entities (com.ld.cloudsdk.entity): plain holders of
 * the fields the app sets and reads. See com.ld.cloudsdk.ClientAPI.
 */
package com.ld.cloudsdk.entity

import com.ld.cloudsdk.callback.StreamNotifies
import java.nio.ByteBuffer

class ClientParam {
    var is_oversea = true
    var app_key = ""
}

enum class ClientType(val value: Int) { KAndroid(1), kSimulator(2) }

class DeviceParam {
    var deviceId = ""
    var address: String? = null
    var port = 0
    var uid = ""
    var token = ""
    var transportType = 0
    var clientType = 0
}

class Size {
    var width = 0
    var height = 0
}

enum class VideoCodecType(val value: Int) { kH264(27), kH265(173) }

class RealPlayParam {
    var video_codec_id = 0
    var fps = 0
    var capture_size: Size? = null
    var bit_rate = 0
    var forceSoftDecode = false
    var streamNotifies: StreamNotifies? = null
    var noOperationTimeoutMs = 0L
    var isMute = false
    var frameRateIntervalMs = 0L
}

class PreviewParam(var width: Int = 0, var height: Int = 0)

class PreviewData(val buffer: ByteBuffer?)

class FunctionKey(val value: Int)

enum class IMEType { kSoft, kADB }

class IMEStatus {
    var show_soft_input = false
    var content = ""
    var pkg_name = ""
    var input_type = 0
    var input_options = 0
}

class GameInfo {
    var game_id = 0L
    var game_name = ""
    var expiry_time = 0L
    var end_time = 0L
}

class SensorData {
    var type = 0
    var accuracy = 0f
    var x = 0f
    var y = 0f
    var z = 0f
}

class ClipData(var text: String = "")

class KickOut(var reason: Int = 0)

class VideoInfo {
    var video_size = Size()
    var codec_id = 0
    var codec = ""
}

class CameraStart {
    var CameraType = 0
    var info = VideoInfo()
}

class CameraStop

class AudioInfo {
    var sample_rate = 0
    var channels = 0
}

class RecordStart {
    var info = AudioInfo()
}

class RecordStop

class FrameRateStatistic {
    var decodeFrameRate = 0f
    var renderFrameRate = 0f
}

class NetStatistic {
    var rtt = 0L
    var loss_rate = 0f
    var peer_loss_rate = 0f
}

enum class Rotation { kRotation_0, kRotation_90, kRotation_180, kRotation_270 }

enum class SdkLogLevel { kDebug, kInfo }
