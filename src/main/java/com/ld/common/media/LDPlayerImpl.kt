/*
 * Wraps an ExoPlayer that is bound to the builder's PlayerView and passes Media3 playback, error
 * and controller-visibility events on to registered LDPlayerListeners. The init block attaches the
 * player to the view and registers this object for player and controller events. It then turns
 * each builder item into a media source through MediaCacheHolder's factory. Callers drive playback
 * with prepare, then play or pause. Mute state is not stored: it is set and read through the
 * player volume. release detaches the view and drops the listeners before it releases ExoPlayer.
 */
package com.ld.common.media

import android.util.Log
import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import media.cache.MediaCacheHolder
import java.util.concurrent.CopyOnWriteArraySet

@UnstableApi
class LDPlayerImpl(builder: LDPlayer.Builder) : LDPlayer, Player.Listener,
    PlayerView.ControllerVisibilityListener {

    private val player = ExoPlayer.Builder(builder.context).build()
    /**
     * The set ignores a listener that is added twice. Each dispatch loop runs over a snapshot, so
     * adding a listener during a callback does not disturb the loop.
     */
    private val listeners = CopyOnWriteArraySet<LDPlayer.LDPlayerListener>()
    private var playerView: PlayerView? = builder.playerView

    init {
        playerView?.player = player
        playerView?.setControllerVisibilityListener(this)
        player.addListener(this)

        // 使用缓存 MediaSourceFactory 创建媒体源并添加到播放器
        builder.mediaItems.forEach { item ->
            player.addMediaSource(MediaCacheHolder.mediaSourceFactory.createMediaSource(item))
        }
        if (builder.loop) {
            // REPEAT_MODE_ALL loops the whole playlist, not just the current item.
            player.repeatMode = Player.REPEAT_MODE_ALL
        }


    }

    override fun unmute() {
        // Listeners are notified on every call, even when the volume was already at this level.
        player.volume = 1f
        listeners.forEach { it.onMuteChanged(false) }
    }

    override fun mute() {
        player.volume = 0f
        listeners.forEach { it.onMuteChanged(true) }
    }

    override fun getDuration(): Long {
        // ExoPlayer returns C.TIME_UNSET while the duration is not yet known.
        return player.duration
    }

    override fun addListener(listener: LDPlayer.LDPlayerListener) {
        listeners.add(listener)
    }

    override fun isMuted(): Boolean {
        // Only a volume of exactly 0 counts as muted, so a volume of 0.5 reports unmuted.
        return player.volume == 0f
    }

    override fun getCurrentPosition(): Long {
        return player.currentPosition
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        Log.d(TAG, "onIsPlayingChanged $isPlaying")
        listeners.forEach { it.onPlayingChanged(isPlaying) }
    }


    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
    }


    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                Log.d(TAG, "STATE_IDLE")
                listeners.forEach { it.onIdle() }
            }

            Player.STATE_BUFFERING -> {
                Log.d(TAG, "STATE_BUFFERING")
                listeners.forEach { it.onBuffering() }
            }

            Player.STATE_READY -> {
                Log.d(TAG, "STATE_READY")
                listeners.forEach { it.onReady() }
            }

            Player.STATE_ENDED -> {
                Log.d(TAG, "STATE_ENDED")
                listeners.forEach { it.onEnd() }
            }
        }

    }

    override fun onPlayerError(error: PlaybackException) {
        Log.e(TAG, "onPlayerError ${error.errorCodeName}(${error.errorCode}) , msg: ${error.message}")
        listeners.forEach{
            it.onError(error)
        }

    }

    override fun onVisibilityChanged(visibility: Int) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both report false.
        val visible = visibility == View.VISIBLE
        Log.d(TAG, "onVisibilityChanged $visible")
        listeners.forEach { it.onControllerVisibleChanged(visible) }
    }

    override fun pause() {
        // This only clears playWhenReady, so the player keeps its position and buffered data.
        player.playWhenReady = false
    }

    override fun play() {
        // Playback starts only after prepare has been called and the player reaches STATE_READY.
        player.playWhenReady = true
    }

    override fun prepare() {
        player.prepare()
    }

    override fun release() {
        // The view and its controller callback are detached first, so the view holds no released
        // player. Clearing the listeners stops any late events from reaching callers.
        playerView?.setPlayer(null)
        playerView?.setControllerVisibilityListener(null as PlayerView.ControllerVisibilityListener?)
        listeners.clear()
        player.release()
    }


    companion object {
        const val TAG = "LDPlayer"
    }
}
