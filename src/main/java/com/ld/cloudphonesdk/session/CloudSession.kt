/*
 * Drives one cloud-phone streaming session by owning a PeerApi client, binding it to an
 * AVPlayerView and relaying device and stream callbacks to a RecorderListener. The calls must come
 * in order: createSession stores the config and builds the client, then startSession begins
 * playback on a view, and stopSession or destroySession tears it down. Device callbacks arrive
 * through this class as DeviceNotifies, and stream callbacks through the streamNotifies object,
 * and both forward to the current listener. Start and reconnect run as coroutines on the main
 * dispatcher, so their delays do not block the caller.
 */
package com.ld.cloudphonesdk.session

import android.app.Activity
import com.ld.cloudphonesdk.config.TelriBexConfig
import com.ld.cloudsdk.callback.DeviceNotifies
import com.ld.cloudsdk.callback.StreamNotifies
import com.ld.cloudsdk.entity.CameraStart
import com.ld.cloudsdk.entity.CameraStop
import com.ld.cloudsdk.entity.ClipData
import com.ld.cloudsdk.entity.FrameRateStatistic
import com.ld.cloudsdk.entity.FunctionKey
import com.ld.cloudsdk.entity.IMEStatus
import com.ld.cloudsdk.entity.IMEType
import com.ld.cloudsdk.entity.KickOut
import com.ld.cloudsdk.entity.NetStatistic
import com.ld.cloudsdk.entity.PreviewParam
import com.ld.cloudsdk.entity.RecordStart
import com.ld.cloudsdk.entity.RecordStop
import com.ld.cloudsdk.entity.Rotation
import com.ld.cloudsdk.entity.Size
import com.ld.cloudsdk.view.AVPlayerView
import com.ld.common.utils.LogUtils
import recorder.listener.PeerApi
import recorder.listener.PermissionStatus
import recorder.listener.RecorderListener
import telribex.SessionApi
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Input calls such as keys, text, IME switching and quality changes are no-ops until createSession
 * has set a client, because each goes through client?.getDevice()?.
 */
internal class CloudSession : SessionApi, DeviceNotifies {
    private val tag = "CloudSession"

    /**
     * True selects IMEType.kADB and false selects IMEType.kSoft, always with an empty second
     * argument.
     */
    override fun switchIme(isRealKeyboard: Boolean) {
        LogUtils.info(tag, " switchIEM isRealKeyboard:$isRealKeyboard ")
        client?.getDevice()?.switchIME(
            if (isRealKeyboard) IMEType.kADB else IMEType.kSoft, ""
        )
    }

    /**
     * Stays null until createSession runs; startSession and reconnect pass it to the client as it
     * stands.
     */
    private var config: TelriBexConfig? = null

    override fun destroySession() {
        LogUtils.info(tag, " destroySession ")
        // Cancelling pending coroutines first keeps a queued startSession or reconnect from
        // running against a client that is being released below.
        scope.coroutineContext.cancelChildren()
        // Passing the current view makes stopSession find its hashCode key, so playback stops and
        // the listener is dropped before the client is released.
        stopSession(surfaceView)
        client?.stopAudioRecord()
        client?.stopVirtualCamera()
        client?.release()
    }

    override fun sendFunctionKey(functionKey: FunctionKey) {
        client?.getDevice()?.sendFunctionKey(functionKey)
    }

    /**
     * Any earlier client is released before a fresh CloudSessionPeer replaces it, so only one peer
     * exists at a time; this object is registered as its DeviceNotifies.
     */
    override fun createSession(config: TelriBexConfig) {
        LogUtils.info(tag, " createSession: $config ")
        this.config = config
        client?.release()
        client = null
        client = CloudSessionPeer()
        client?.createPeer(config, this)
    }

    override fun switchVideoQuality(bitRate: Int) {
        LogUtils.info(tag, " switchVideoQuality bitRate: $bitRate ")
        client?.getDevice()?.switchVideoQuality(bitRate)
    }

    private var client: PeerApi? = null
    override fun getClient(): PeerApi? {
        return client
    }

    /**
     * The callback gets only the buffer of the preview data, or null when the data or its buffer
     * is null; the other two callback arguments are ignored.
     */
    override fun getPreview(param: PreviewParam, callback: Function1<ByteBuffer?, Unit>?) {
        client?.getDevice()?.getPreview(param) { _, _, previewData ->
            if (callback != null) {
                callback(previewData?.buffer)
            }
        }
    }

    override fun stopSession(view: AVPlayerView?) {
        // A null view maps to key -1, which startSession never stores, so stopping with no view
        // only clears that key.
        val key = if (view != null) view.hashCode() else -1;
        // Teardown runs only for a view that startSession marked as playing, so repeated stops do
        // nothing after the first.
        if (sessionsByView[key] == true) {
            sessionsByView.remove(key)
            // Resetting the flag makes onStreamStatus drop status updates until the next stream
            // delivers its first frame.
            firstFrameReceived.set(false)
            LogUtils.info(tag, " stopSession ")
            client?.stopRealPlay()
            surfaceView?.stopPlay()
            surfaceView = null
            listener = null
        }
        // The key is removed on both paths, which also clears an entry that holds false.
        sessionsByView.remove(key)
    }

    private fun createScope(): CoroutineScope {
        // SupervisorJob keeps one failed launch from cancelling the other children, and Main runs
        // the session calls on the UI thread.
        return CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    val scope by lazy { createScope() }

    /**
     * Runs asynchronously, so the view is bound and marked only after the coroutine runs on the
     * main thread, not when this call returns.
     */
    override fun startSession(view: AVPlayerView, listener: RecorderListener?) {
        scope.launch {
            // Switching to a new view first stops the old one and waits 300 ms before playback
            // restarts.
            if (surfaceView != null) {
                stopSession(surfaceView)
                surfaceView = null
                delay(300)
            }
            this@CloudSession.listener = listener
            LogUtils.info(tag, " startSession ")
            surfaceView = view
            client?.startRealPlay(surfaceView, config, streamNotifies)
            // The key is set after startRealPlay, so a stopSession for this view that runs before
            // this point finds no entry and does nothing.
            sessionsByView[view.hashCode()] = true
        }
    }

    override fun getConfig(): TelriBexConfig? {
        return config
    }

    override fun onCLipData(deviceId: Long, clipData: ClipData) {
        listener?.onClipData(clipData)
    }

    /**
     * The camera starts only once the listener reports the permission granted and supplies an
     * Activity; with no listener the request is dropped.
     */
    override fun onCameraStart(deviceId: Long, start: CameraStart) {
        LogUtils.info(tag, " onCameraStart deviceId: $deviceId ")
        listener?.onRequestCameraPermission(object : PermissionStatus {
            override fun onPermissionGranted(act: Activity) {
                client?.startCamera(act, deviceId, start)
            }
        })
    }


    override fun onCameraStop(deviceId: Long, stop: CameraStop) {
        LogUtils.info(tag, " onCameraStop deviceHandle: $deviceId ")
        client?.stopVirtualCamera()
    }

    override fun onDeviceError(deviceId: Long, code: Long, msg: String?) {
        LogUtils.info(tag, " onDeviceError msg: $msg , code: $code")
        listener?.onFileStarted(code, msg)
    }

    override fun onDeviceReady(deviceId: Long) {
        LogUtils.info(tag, " onDeviceReady ")
        listener?.onStop()

    }

    override fun onDeviceStatus(deviceId: Long, status: Long, msg: String?) {
        LogUtils.info(tag, " onDeviceStatus status: $status , msg: $msg ")
        listener?.onFileError(status, msg)
    }

    override fun onImeStatus(deviceId: Long, imeStatus: IMEStatus) {
        LogUtils.info(tag, " onImeStatus show_soft_input: ${imeStatus.show_soft_input}，input_type： ${imeStatus.input_type}，input_options: ${imeStatus.input_options} ")
        listener?.onPackageEvent(
            imeStatus.show_soft_input,
            imeStatus.content,
            imeStatus.pkg_name,
            imeStatus.input_type,
            imeStatus.input_options
        )
    }

    override fun onKickOut(deviceId: Long, kick: KickOut) {
        LogUtils.info(tag, " onKickOut reason:${kick.reason} ")
        listener?.onTimeSync(deviceId, kick.reason)
    }

    /**
     * The rotation index maps 1 to 270 degrees and 3 to 90, while 0, 2 and any other value map to
     * 0.
     */
    override fun onOrientationChange(deviceId: Long, rotation: Int) {
        LogUtils.info(tag, " onOrientationChange rotation: $rotation ")
        val kRotation = if (rotation == 0) {
            Rotation.kRotation_0
        } else if (rotation == 1) {
            Rotation.kRotation_270

        } else if (rotation == 2) {
            Rotation.kRotation_0

        } else if (rotation == 3) {
            Rotation.kRotation_90

        } else {
            Rotation.kRotation_0
        }
        listener?.onOrientationChanged(kRotation)
    }


    /**
     * The audio path works like the camera path: recording starts only after the listener grants
     * permission with an Activity.
     */
    override fun onRecordStart(deviceId: Long, start: RecordStart) {
        LogUtils.info(tag, " onRecordStart deviceId: $deviceId ")
        listener?.onRequestAudioPermission(object : PermissionStatus {
            override fun onPermissionGranted(act: Activity) {
                client?.startAudioRecord(act, deviceId, start)
            }

        })
    }

    override fun onRecordStop(deviceId: Long, stop: RecordStop) {
        LogUtils.info(tag, " onRecordStop deviceHandle: $deviceId ")
        client?.stopAudioRecord()
    }

    override fun onScreenChange(deviceId: Long, screen: Size) {
        listener?.onSizeChanged(screen.width, screen.height)
    }

    override fun onServerPushMsg(deviceId: Long, msg: String) {
        listener?.onFileFinished(deviceId, msg)
    }

    /**
     * The same client object is released, then after 500 ms it creates its peer again and resumes
     * play on the current view with the stored config.
     */
    override fun reconnect() {
        scope.launch {
            LogUtils.info(tag, " start reconnect ")
            client?.release()
            delay(500)
            client?.createPeer(config, this@CloudSession)
            client?.startRealPlay(surfaceView, config, streamNotifies)
        }
    }

    /**
     * Keys are view hash codes with value true for views whose startSession has completed, which
     * lets stopSession tell a started view from any other.
     */
    private val sessionsByView: HashMap<Int, Boolean> = HashMap<Int, Boolean>()


    /**
     * Cleared by stopSession, so callbacks arriving after a stop are silently dropped.
     */
    private var listener: RecorderListener? = null
    private var surfaceView: AVPlayerView? = null

    override fun sendKeyEvent(keyCode: Int) {
        client?.getDevice()?.sendSystemKey(keyCode)
    }

    /**
     * Written from stream callbacks and read in onStreamStatus; stopSession sets it back to false.
     */
    private val firstFrameReceived = AtomicBoolean(false)
    override fun sendText(text: String) {
        client?.getDevice()?.sendText(text)
    }

    /**
     * Passed to startRealPlay by both startSession and reconnect, so every playback reports
     * through this single object.
     */
    private val streamNotifies = object : StreamNotifies {
        // Sets the flag before notifying, so status updates that arrive after this point are
        // forwarded.
        override fun onFirstVideoFrame() {
            firstFrameReceived.set(true)
            LogUtils.info(tag, " onFirstVideoFrame ${listener == null}")
            listener?.onStart()
        }

        override fun onFrameRate(statistic: FrameRateStatistic) {
            listener?.onZoomChanged(statistic.decodeFrameRate, statistic.renderFrameRate)
        }

        override fun onNetStatistic(statistic: NetStatistic) {
            listener?.onPositionChanged(statistic.rtt, statistic.loss_rate, statistic.peer_loss_rate)
        }

        override fun onNoOperation() {
            listener?.onReady()
        }

        override fun onStreamError(code: Long, msg: String?) {
            LogUtils.info(tag, " onStreamError code:$code, msg: $msg ")
            listener?.onSegmentEnd(code, msg)
        }

        override fun onStreamStatus(status: Long, msg: String?) {
            LogUtils.info(tag, " onStreamStatus status:$status, msg: $msg ")
            // Status updates are only forwarded once the first frame has arrived
            if (firstFrameReceived.get()) listener?.onSeek(status, msg)
        }

    }
}
