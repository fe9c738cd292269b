/*
 * Defines the playback contract and the events a player reports to its listeners. Builder collects
 * a PlayerView, an ordered list of media items and a loop flag. build passes the builder to
 * LDPlayerImpl, which reads those fields while it is being constructed, so every URL and
 * enableLoop call must come before build. Each listener method has an empty default body, so a
 * listener overrides only the events it needs.
 */
package com.ld.common.media

import android.content.Context
import androidx.annotation.OptIn
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView

interface LDPlayer {

    fun unmute()
    fun mute()
    fun getDuration():Long

    interface LDPlayerListener{
        fun onPlayingChanged(isPlaying:Boolean){}
        fun onMuteChanged(isMute:Boolean){}
        fun onControllerVisibleChanged(visible:Boolean){}
        fun onBuffering(){}
        fun onReady(){}
        fun onEnd(){}
        fun onIdle(){}
        fun onError(error: PlaybackException){}
    }

    fun pause()
    fun addListener(listener: LDPlayerListener)
    fun isMuted() : Boolean
    fun getCurrentPosition():Long

    fun play()
    fun prepare()
    fun release()


    class Builder(val playerView: PlayerView) {
        // The context comes from the view, so the player is created against the view's context.
        val context:Context = playerView.context

        var loop:Boolean = false
        // Items are added to the player in this order, which sets the playlist sequence.
        var mediaItems:MutableList<MediaItem> = mutableListOf()

        fun addUrl(url: String): Builder {
            mediaItems.add(MediaItem.Builder().setUri(url.toUri()).build())
            return this
        }

        /**
         * 添加带片段配置的媒体源（endPositionMs > 0 时才裁剪）
         */
        fun addUrlClipped(url: String, endPositionMs: Long = 0): Builder {
            mediaItems.add(
                    MediaItem.Builder()
                        .setUri(url.toUri())
                        .apply {
                            // An end of 0 or less leaves the item unclipped. For example, 5000
                            // plays only the first 5 seconds.
                            if (endPositionMs > 0) {
                                setClippingConfiguration(
                                    MediaItem.ClippingConfiguration.Builder()
                                        .setStartPositionMs(0)
                                        .setEndPositionMs(endPositionMs)
                                        .build()
                                )
                            }
                        }
                        .build())
            return this
        }

        // When the flag is set, the built player repeats the whole list rather than a single item.
        fun enableLoop():Builder{
            loop = true
            return this
        }

        @OptIn(markerClass = [UnstableApi::class])
        fun build():LDPlayerImpl = LDPlayerImpl(this)
    }
}
