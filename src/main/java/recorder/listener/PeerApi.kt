/*
 * Declares the operations on one cloud-phone peer. createPeer takes the config and the device
 * callbacks, and startRealPlay and stopRealPlay bind the stream to a view. The remaining methods
 * send input, start or restart a game, and open or close audio and camera capture, with release
 * ending the peer.
 */
package recorder.listener

import android.app.Activity
import com.ld.cloudphonesdk.config.TelriBexConfig
import com.ld.cloudsdk.Device
import com.ld.cloudsdk.callback.DeviceNotifies
import com.ld.cloudsdk.callback.StreamNotifies
import com.ld.cloudsdk.entity.CameraStart
import com.ld.cloudsdk.entity.FunctionKey
import com.ld.cloudsdk.entity.RecordStart
import com.ld.cloudsdk.view.AVPlayerView

/** One connection to a cloud phone (CloudSessionPeer): its device, stream, input and capture. */
interface PeerApi {
    fun createPeer(config: TelriBexConfig?, notifies: DeviceNotifies?)

    fun getDevice(): Device?

    fun startRealPlay(view: AVPlayerView?, config: TelriBexConfig?, streamNotifies: StreamNotifies?)

    fun stopRealPlay()

    fun requestIDR()

    fun startGame(game_id: Long, expiry_time: Long, packageName: String)

    fun restartGame()

    fun sendFunctionKey(key: FunctionKey)

    /**
     * Accuracy is a Float here; CloudSession converts its Int before calling.
     */
    fun sendSensorData(type: Int, x: Float, y: Float, z: Float, accuracy: Float)

    fun sendText(message: String)

    fun sendClipData(clipData: String)

    fun sendAdbCmd(cmd: String)

    /**
     * Audio and camera capture each come as a start and stop pair.
     */
    fun startAudioRecord(activity: Activity?, id: Long, start: RecordStart)

    fun stopAudioRecord()

    fun startCamera(activity: Activity?, id: Long, start: CameraStart)

    fun stopVirtualCamera()

    fun release()
}
