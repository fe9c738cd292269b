/*
 * A play/pause, mute, progress and buffering overlay for an LDPlayer. attachPlayer stores the
 * player, registers this view as its listener and resets the controls. From then on, player
 * callbacks drive the icons, the buffering animation and the progress bar, while the play and mute
 * buttons call back into the player. While playback runs, a main-thread coroutine polls the
 * position into the progress bar, and release stops that polling and releases the player. Public
 * properties set the progress bar's look and which controls keep their visibility when the
 * controller shows or hides.
 */
package com.ld.common.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.media3.common.PlaybackException
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.ld.common.R
import com.ld.common.databinding.ViewSimplePlayerControlBinding
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.hide
import com.ld.common.ext.loadPlaceholderImage
import com.ld.common.ext.show
import com.ld.common.media.LDPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SimplePlayerDecorateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LDPlayer.LDPlayerListener {
    private var player: LDPlayer? = null
    /**
     * Inflated without a parent; init then adds its root as a child of this frame.
     */
    private val mBinding = ViewSimplePlayerControlBinding.inflate(LayoutInflater.from(context))

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and Dispatchers.Main lets
     * the coroutine write to views.
     */
    private val viewScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    init {
        addView(mBinding.root)
        // tint the whole buffering animation white
        mBinding.ivBuffering.addValueCallback(KeyPath("**"), LottieProperty.COLOR) {
            Color.WHITE
        }
        setClickListener()
    }

    /**
     * Handle to the polling coroutine, cancelled when playback stops and in release.
     */
    private var progressJob: Job? = null


    private fun updateProgress() {
        progressJob = viewScope.launch {
            // Runs until cancelled. Every 50 ms it copies the position into the bar, or 0 without
            // a player, and the bar's max comes from the duration set in onReady.
            for (i in 0 until Int.MAX_VALUE) {
                mBinding.progressBar.progress = player?.getCurrentPosition()?.toInt() ?: 0
                delay(50)
            }
        }
    }

    /**
     * Holds the last reported playing state and decides whether the play button pauses or starts
     * playback.
     */
    private var playing = false

    private fun buffering(buffering: Boolean) {
        if (buffering) {
            mBinding.ivBuffering.show()
            mBinding.ivBuffering.playAnimation()
        } else {
            mBinding.ivBuffering.hide()
            mBinding.ivBuffering.cancelAnimation()
        }
    }

    private fun playing(p: Boolean) {
        playing = p
        if (p) {
            mBinding.ivPlay.setImageResource(R.drawable.common_player_ic_pause)
        } else {
            mBinding.ivPlay.setImageResource(R.drawable.common_player_ic_play)
        }
    }

    /**
     * Returns the overlay to its pre-playback look: progress 0, cover shown, play icon, no
     * buffering animation.
     */
    private fun reset() {
        mBinding.progressBar.progress = 0
        mBinding.ivCover.show()
        playing(false)
        buffering(false)
    }

    private fun setClickListener() {
        mBinding.ivMute.setOnClickListener {
            // Toggles based on the player's own mute state; the icon changes only when
            // onMuteChanged reports back.
            if (player?.isMuted() == true) {
                player?.unmute()
            } else {
                player?.mute()
            }
        }
        mBinding.ivPlay.setOnClickListener {
            if (playing) {
                player?.pause()
            } else {
                if (hidePlayBtnWhenClick) {
                    setShowPlayBtn(false)
                }
                // The icon is not switched here; it changes when the player reports
                // onPlayingChanged.
                player?.prepare()
                player?.play()
            }
        }
    }

    override fun onBuffering() {
        buffering(true)
    }

    override fun onControllerVisibleChanged(isVisible: Boolean) {
        // Progress follows controller visibility only when it is enabled and not fixed; a fixed
        // bar keeps whatever visibility it already had.
        if (showProgress && !fixedProgress) {
            mBinding.progressBar.isVisible = isVisible
        }
        if (!fixedMute) {
            mBinding.ivMute.isVisible = isVisible
        }
    }

    override fun onEnd() {
        super.onEnd()
    }

    override fun onError(error: PlaybackException) {
        buffering(false)
        playing(false)
    }

    override fun onIdle() {
        buffering(false)
        playing(false)
    }

    override fun onMuteChanged(isMute: Boolean) {
        if (isMute) {
            mBinding.ivMute.setImageResource(R.drawable.common_player_ic_mute)
        } else {
            mBinding.ivMute.setImageResource(R.drawable.common_player_ic_unmute)
        }
    }

    /**
     * Starting playback hides the cover and starts position polling. Stopping only cancels
     * polling, so the bar keeps its last value.
     */
    override fun onPlayingChanged(isPlaying: Boolean) {
        playing(isPlaying)
        if (isPlaying) {
            updateProgress()
            mBinding.ivCover.hide()
            if (showProgress) {
                mBinding.progressBar.show()
            }
        } else {
            progressJob?.cancel()
        }
    }

    override fun onReady() {
        buffering(false)
        playing(false)
        // The duration, cast to Int, becomes the bar's max so it matches the positions written by
        // updateProgress; it is 0 when there is no player.
        val progressDuration = player?.getDuration()?.toInt() ?: 0
        mBinding.progressBar.max = progressDuration
    }

    /**
     * Cancels polling and drops the player; after this the buttons do nothing until attachPlayer
     * is called again.
     */
    fun release() {
        player?.release()
        player = null
        progressJob?.cancel()
        progressJob = null
    }

    fun attachPlayer(player: LDPlayer) {
        this.player = player
        player.addListener(this)
        // reset runs after registering, so the overlay starts in its idle look whatever it showed
        // before.
        reset()
    }

    fun setCover(url: String, width: Int, height: Int) {
        mBinding.ivCover.loadPlaceholderImage(url, width, height)
    }

    /**
     * Clears all four edge constraints, then pins the button to a corner: 0 is top-start, 1
     * top-end, 2 bottom-start, 3 bottom-end. Any other value leaves it with no edge constraints.
     */
    fun setMuteGravity(g: Int) {
        val params = (mBinding.ivMute.layoutParams as ConstraintLayout.LayoutParams)
        params.endToEnd = ConstraintLayout.LayoutParams.UNSET
        params.startToStart = ConstraintLayout.LayoutParams.UNSET
        params.topToTop = ConstraintLayout.LayoutParams.UNSET
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        when (g) {
            0 -> {
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }

            1 -> {
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }

            2 -> {
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }

            3 -> {
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
    }

    /**
     * show mute btn as a shade
     */
    fun enableMuteShade(enable: Boolean) {
        if (enable) {
            // With the shade on, the button gets a translucent black tinted background and grows
            // from 20 dp to 30 dp.
            mBinding.ivMute.backgroundTintList = ColorStateList.valueOf(
                resources.getColor(
                    R.color.color_30_black
                )
            )
            mBinding.ivMute.updateLayoutParams {
                width = 30.dpToPxInt()
                height = 30.dpToPxInt()
            }
        } else {
            mBinding.ivMute.backgroundTintList = null
            mBinding.ivMute.updateLayoutParams {
                width = 20.dpToPxInt()
                height = 20.dpToPxInt()
            }
        }
    }

    fun setShowPlayBtn(show: Boolean) {
        mBinding.ivPlay.isVisible = show
    }

    fun setProgressBgColor(color: Int) {
        mBinding.progressBar.setTrackColor(color)
    }

    // 播放时间进度条
    var showProgress = false

    // 进度条高度
    var progressHeight = 0f
        set(value) {
            field = value
            // Value is in pixels, truncated to Int, and is written into the bar's existing layout
            // params in place.
            mBinding.progressBar.layoutParams.height = value.toInt()
        }

    // 进度条颜色
    var progressColor = 0
        set(value) {
            field = value
            mBinding.progressBar.setIndicatorColor(value)
        }

    // 是否显示模糊背景
    var showBlur = false
        set(value) {
            mBinding.viewBlur.isVisible = value
            field = value
        }


    // fix mute btn show/hide status
    var fixedMute = false

    // fix progressBar show/hide status
    var fixedProgress = false

    /**
     * When true, pressing play to start playback also hides the play button.
     */
    private var hidePlayBtnWhenClick = false

    fun hidePlayBtnWhenClick(hidePlayBtnWhenClick: Boolean) {
        this.hidePlayBtnWhenClick = hidePlayBtnWhenClick
    }
}
