/*
 * Wraps a Media3 player view and a decorate overlay into one reusable video view whose behaviour
 * is set from XML attributes. Attributes are read once at construction; the playback flags are
 * kept as fields and the look is pushed straight into the decorate view. setupMedias must run
 * first: it builds the LDPlayer that play, pause, release and addListener act on, and they do
 * nothing while no player exists. A bound Lifecycle releases the player on destroy, while
 * detaching from the window only pauses it.
 */
package com.ld.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.OptIn
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.PlaybackException
import androidx.media3.common.util.UnstableApi
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.common.databinding.ViewSimplePlayerBinding
import com.ld.common.ext.dpToPx
import com.ld.common.ext.toJsonString
import com.ld.common.media.LDPlayer
import com.ld.common.utils.LogUtils
import com.ld.common.utils.isAutoPlayAllowed

class SimplePlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LDPlayer.LDPlayerListener,
    DefaultLifecycleObserver {
    companion object {
        private const val TAG = "SimplePlayerView"
    }

    /**
     * Passing this as parent attaches the inflated layout into this FrameLayout; because property
     * initializers run in textual order, binding and the flag defaults below exist before the init
     * block reads attributes.
     */
    private val binding: ViewSimplePlayerBinding =
        ViewSimplePlayerBinding.inflate(LayoutInflater.from(context), this)
    private var ldPlayer: LDPlayer? = null
    private var autoPlay = false
    private var useExoController = true
    private var mute = true
    private var loopPlay = false

    init {
        parseAttributes(attrs)
        applyAttributes()
    }

    private fun parseAttributes(attrs: AttributeSet?) {
        // With null attrs, as when built from code, the field defaults stay and the decorate view
        // keeps its own settings.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.SimplePlayerView)
            try {
                autoPlay =
                    typedArray.getBoolean(R.styleable.SimplePlayerView_player_auto_play, false)
                useExoController =
                    typedArray.getBoolean(R.styleable.SimplePlayerView_player_use_exo_controller,
                        true)
                mute = typedArray.getBoolean(R.styleable.SimplePlayerView_player_mute, true)
                loopPlay = typedArray.getBoolean(R.styleable.SimplePlayerView_player_loop, false)

                val progressColor =
                    typedArray.getColor(R.styleable.SimplePlayerView_decorate_progress_color,
                        ColorUtils.getColor(R.color.color_brand_yellow))
                val progressBgColor =
                    typedArray.getColor(R.styleable.SimplePlayerView_decorate_progress_bg_color,
                        ColorUtils.getColor(R.color.black))
                val progressHeight =
                    typedArray.getDimension(R.styleable.SimplePlayerView_decorate_progress_height,
                        2.dpToPx())
                val fixedProgress =
                    typedArray.getBoolean(R.styleable.SimplePlayerView_decorate_fixed_progress,
                        false)
                val fixedMute =
                    typedArray.getBoolean(R.styleable.SimplePlayerView_decorate_fixed_mute, false)
                val muteShape =
                    typedArray.getBoolean(R.styleable.SimplePlayerView_decorate_mute_shape, true)
                val progressShow =
                    typedArray.getBoolean(R.styleable.SimplePlayerView_decorate_progress_show,
                        false)
                val playClickHide =
                    typedArray.getBoolean(R.styleable.SimplePlayerView_decorate_play_click_hide,
                        false)
                val bottomBlur =
                    typedArray.getBoolean(R.styleable.SimplePlayerView_decorate_bottom_blur, false)
                val muteGravity = typedArray.getInt(R.styleable.SimplePlayerView_decorate_mute_gravity, 1)
                binding.decorateView.apply {
                    this.progressColor = progressColor
                    setProgressBgColor(progressBgColor)
                    this.progressHeight = progressHeight
                    this.fixedProgress = fixedProgress
                    this.fixedMute = fixedMute
                    enableMuteShade(muteShape)
                    showProgress = progressShow
                    showBlur = bottomBlur
                    setMuteGravity(muteGravity)
                    hidePlayBtnWhenClick(playClickHide)
                }
            } finally {
                // Recycling in finally returns the typed array even if a lookup throws.
                typedArray.recycle()
            }
        }
    }

    /**
     * Runs after parseAttributes so the XML value of the controller flag reaches the player view.
     */
    private fun applyAttributes() {
        binding.playerView.useController = useExoController
    }

    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    private fun unbindLifecycle(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
    }

    @OptIn(UnstableApi::class)
    fun setupMedias(
        urls: Array<String>,
        initMs: Long = 0L,
        coverUrl: String = "",
        width: Int = -1,
        height: Int = -1,
    ) {
        LogUtils.debug(TAG, "setupMedias: ${urls.toJsonString()}")
        // Any earlier player is released before a new one is built, so repeated calls replace the
        // player rather than stack them.
        ldPlayer?.release()
        val builder = LDPlayer.Builder(binding.playerView)
        // Every URL gets the same start offset initMs.
        urls.forEach { builder.addUrlClipped(it, initMs) }
        if (loopPlay) {
            builder.enableLoop()
        }
        // Registers only this view as listener on the new player, so onError can bring the
        // controls back.
        ldPlayer = builder.build()?.apply { addListener(this@SimplePlayerView) }
        binding.decorateView.attachPlayer(ldPlayer!!)
        binding.decorateView.setCover(coverUrl, width, height)
        // Controls are shown first; the autoplay branch below hides them again if playback
        // actually starts.
        showController()
        if (mute) {
            ldPlayer?.mute()
        } else {
            ldPlayer?.unmute()
        }
        if (autoPlay) {
            play(true)
        }
    }

    fun play(enableAutoPlay: Boolean = false) {
        // && binds before ||: it returns when there is no player, or when autoplay is asked for
        // and isAutoPlayAllowed() is false. play() with the default false skips the autoplay
        // check.
        if (ldPlayer == null || enableAutoPlay && !isAutoPlayAllowed()) return
        LogUtils.info(TAG, "play")
        ldPlayer?.prepare()
        ldPlayer?.play()
        // Only auto-started playback hides the controls; a manual play leaves them as they are.
        if (enableAutoPlay) {
            hideController()
        }
    }

    fun pause() {
        if (ldPlayer == null) return
        LogUtils.info(TAG, "pause")
        ldPlayer?.pause()
        // Pausing always brings the controls back so playback can be resumed.
        showController()
    }

    fun release() {
        if (ldPlayer == null) return
        LogUtils.info(TAG, "release")
        ldPlayer?.release()
        // Clearing the reference turns play, pause and addListener into no-ops until setupMedias
        // runs again.
        ldPlayer = null
        binding.decorateView.release()
    }

    /**
     * Reaches only the player that exists at call time; setupMedias adds just this view to each
     * player it builds.
     */
    fun addListener(listener: LDPlayer.LDPlayerListener) {
        ldPlayer?.addListener(listener)
    }

    /**
     * Uses the Media3 controller when enabled, otherwise the decorate view's play button.
     */
    @OptIn(UnstableApi::class)
    private fun hideController() {
        if (useExoController) {
            binding.playerView.hideController()
        } else {
            binding.decorateView.setShowPlayBtn(false)
        }
    }

    @OptIn(UnstableApi::class)
    private fun showController() {
        if (useExoController) {
            binding.playerView.showController()
        } else {
            binding.decorateView.setShowPlayBtn(true)
        }
    }

    /**
     * Lifecycle pause and resume leave playback alone; pausing happens on window detach instead.
     */
    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    /**
     * Releases the player, then removes this observer so the finished lifecycle holds no reference
     * to the view.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        release()
        unbindLifecycle(owner.lifecycle)
    }

    /**
     * Detaching only pauses; the player stays built until release or onDestroy.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pause()
    }

    /**
     * After an error the controls are shown again so the user can retry.
     */
    override fun onError(error: PlaybackException) {
        LogUtils.error(TAG, "onError: ${error.errorCodeName} - ${error.message}")
        showController()
    }

    /**
     * This and the remaining callbacks just forward to the interface defaults.
     */
    override fun onControllerVisibleChanged(isVisible: Boolean) {
        super.onControllerVisibleChanged(isVisible)
    }

    override fun onMuteChanged(isMute: Boolean) {
        super.onMuteChanged(isMute)
    }

    override fun onBuffering() {
        super.onBuffering()
    }

    override fun onIdle() {
        super.onIdle()
    }

    override fun onReady() {
        super.onReady()
    }

    override fun onPlayingChanged(isPlaying: Boolean) {
        super.onPlayingChanged(isPlaying)
    }

    override fun onEnd() {
        super.onEnd()
    }
}
