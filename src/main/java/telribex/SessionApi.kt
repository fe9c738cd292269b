/*
 * Declares a cloud-phone session's lifecycle: createSession with a config, startSession on a view
 * with a listener, stopSession, reconnect and destroySession. getClient exposes the peer, which
 * may be null. The rest send input, switch the input method or bitrate, and request a preview
 * frame.
 */
package telribex

import com.ld.cloudphonesdk.config.TelriBexConfig
import com.ld.cloudsdk.entity.FunctionKey
import com.ld.cloudsdk.entity.PreviewParam
import com.ld.cloudsdk.view.AVPlayerView
import recorder.listener.PeerApi
import recorder.listener.RecorderListener
import java.nio.ByteBuffer

/** A cloud-phone session (com.ld.cloudphonesdk.session.CloudSession): its peer and the view that plays it. */
interface SessionApi {
    fun createSession(config: TelriBexConfig)

    fun getConfig(): TelriBexConfig?

    fun getClient(): PeerApi?

    fun startSession(view: AVPlayerView, listener: RecorderListener?)

    fun stopSession(view: AVPlayerView?)

    fun reconnect()

    fun destroySession()

    /**
     * The callback is nullable and receives a possibly null buffer.
     */
    fun getPreview(param: PreviewParam, callback: Function1<ByteBuffer?, Unit>?)

    fun switchIme(isRealKeyboard: Boolean)

    fun switchVideoQuality(bitRate: Int)

    fun sendFunctionKey(functionKey: FunctionKey)

    fun sendKeyEvent(keyCode: Int)

    fun sendText(text: String)
}
