/*
 * Gives each screen-side cloud phone handle its own SessionApi, created when the instance is made.
 * Calls go either straight to the session or to its peer through getClient(). Peer calls use a
 * safe call, so they do nothing and return null while the session has no peer. isConnected tracks
 * whether connect or destroy ran last.
 */
package recorder.listener

import com.ld.cloudphonesdk.config.TelriBexConfig
import com.ld.cloudsdk.entity.FunctionKey
import com.ld.cloudsdk.entity.PreviewParam
import com.ld.cloudsdk.view.AVPlayerView
import telribex.SessionApi
import java.nio.ByteBuffer

/**
 * What the screens hold of a cloud phone (TelriBexManager hands these out): each call goes to its
 * own session (com.ld.cloudphonesdk.session.CloudSession) and that session's peer.
 */
abstract class CloudSession {
    /**
     * Each subclass instance owns a separate session, so two ControlSession objects never share a
     * peer.
     */
    private val session: SessionApi = com.ld.cloudphonesdk.session.CloudSession()

    /** True once a config has been given, until destroy. */
    var isConnected = false
        /**
         * Only connect and destroy change the flag.
         */
        private set

    /**
     * The flag is set after createSession returns, so an exception from it leaves isConnected
     * false.
     */
    fun connect(config: TelriBexConfig) {
        session.createSession(config)
        isConnected = true
    }

    fun setConnectConfig(config: TelriBexConfig) = connect(config)

    fun reconnect() = session.reconnect()

    fun startPlay(view: AVPlayerView, listener: RecorderListener?) = session.startSession(view, listener)

    fun closeClient(view: AVPlayerView) = session.stopSession(view)

    fun requestPreview(width: Int, height: Int, callback: (ByteBuffer?) -> Unit) =
        session.getPreview(PreviewParam(width, height), callback)

    /**
     * Returns null without sending when no peer exists yet.
     */
    fun setGameInfo(gameId: Long, expiryTime: Long, packageName: String) =
        session.getClient()?.startGame(gameId, expiryTime, packageName)

    fun restartGame() = session.getClient()?.restartGame()

    fun setVideoQuality(level: Int) = session.switchVideoQuality(level)

    fun setUseRealKeyboard(isUseReal: Boolean) = session.switchIme(isUseReal)

    fun sendText(text: String) = session.sendText(text)

    fun sendFullText(text: String) = session.getClient()?.sendClipData(text)

    fun sendKeyEvent(keyCode: Int) = session.sendKeyEvent(keyCode)

    fun sendFunctionKey(key: Int) = session.sendFunctionKey(FunctionKey(key))

    fun sendAdbCmd(cmd: String) = session.getClient()?.sendAdbCmd(cmd)

    /**
     * The peer takes accuracy as a Float, so the Int is widened here.
     */
    fun sendSensorData(type: Int, x: Float, y: Float, z: Float, accuracy: Int) =
        session.getClient()?.sendSensorData(type, x, y, z, accuracy.toFloat())

    /**
     * The flag is cleared before the session is torn down, so it reads false even if
     * destroySession throws.
     */
    fun destroy() {
        isConnected = false
        session.destroySession()
    }
}
