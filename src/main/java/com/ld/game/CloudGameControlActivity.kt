package com.ld.game

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.listener.HWTextWatcher
import com.ld.game.databinding.ActivityCloudGameControlBinding
import com.ld.game.delegate.NativeInputDelegate
import com.ld.game.dialog.GameOperationDialogLandscape
import com.ld.game.dialog.GameOperationDialogPortrait
import com.ld.game.dialog.HangUpDialog
import com.ld.game.dialog.QuitGameConfirmDialog
import com.ld.game.service.GameEnterStateType
import com.ld.game.service.GameEvent
import com.ld.game.service.PlayGameService
import com.ld.game.utils.LoadingHelper
import com.ld.game.viewmodel.CloudGameControlViewModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import recorder.listener.RecorderListener

/**
 * The screen that plays a cloud game (route /play_game/module_game, opened when the game session
 * reaches PLAYING): the device's stream plays in the render view under the loading cover, the menu
 * button or back opens the operation menu (quality, setup, play time, exit), and the screen closes
 * when the session ends: the user exits, the play time runs out, or the session fails.
 */
class CloudGameControlActivity :
    ViewBindingActivity<CloudGameControlViewModel, ActivityCloudGameControlBinding>(ActivityCloudGameControlBinding::inflate) {

    /** The binding, under the name LoadingHelper reads it by. */
    val viewBinding: ActivityCloudGameControlBinding get() = binding

    private val gameController = PlayGameService.getYunGameController()
    private lateinit var inputDelegate: NativeInputDelegate
    private val startedAt = System.currentTimeMillis()

    /** The stream's width:height, as the device last reported it; kept unless full screen is on. */
    private var screenRatio = "16:9"

    override fun shouldSkipEdgeToEdge() = true

    override fun initView(savedInstanceState: Bundle?) {
        val textWatcher = HWTextWatcher(this, object : HWTextWatcher.TextChangeListener {
            override fun onTextInserted(insertedText: String) = gameController.sendText(insertedText)

            override fun onTextDeleted() = gameController.sendKeyEvent(KeyEvent.KEYCODE_DEL)
        })
        binding.edit.addTextChangedListener(textWatcher)
        inputDelegate = NativeInputDelegate(window, binding, viewModel, this, textWatcher)
        lifecycle.addObserver(LoadingHelper)
        LoadingHelper.attachActivity()
        viewModel.startTimer()
        binding.tvMenu.isVisible = viewModel.isFloatingBallVisible
        binding.tvMenu.setOnClickListener { showOperationDialog() }
        // Back closes the game's keyboard first, then opens the menu, where exit is.
        onBackPressedDispatcher.addCallback(this) {
            if (!inputDelegate.hideKeyboardIfShowing(this@CloudGameControlActivity)) showOperationDialog()
        }
        applyScreenSize(viewModel.isFullScreenDisplay)
        gameController.startControl(binding.videoView, object : RecorderListener() {
            override fun onStart() {
                gameController.receiveFirstFrame()
            }

            // The session reports the player idle (no input for the configured time): the idle prompt.
            override fun onReady() {
                runOnUiThread { HangUpDialog.show(supportFragmentManager) }
            }

            // The device's input method: shown when the game's text field takes focus, typed into here.
            override fun onPackageEvent(success: Boolean, content: String, packageName: String, code: Int, extra: Int) {
                runOnUiThread { inputDelegate.onInputStateChanged(code, success, gameController.isUseRealKeyboard()) }
            }

            override fun onSizeChanged(width: Int, height: Int) {
                if (width <= 0 || height <= 0) return
                screenRatio = "$width:$height"
                binding.root.post { applyScreenSize(viewModel.isFullScreenDisplay) }
            }
        })
    }

    override fun initViewObservable() {
        viewModel.visibility.observe(this) {
            viewModel.isFullScreenDisplay = it
            applyScreenSize(it)
        }
        binding.tvPing.isVisible = viewModel.isNetworkStatusShown
        viewModel.networkStatus.observe(this) { binding.tvPing.isVisible = it }
        viewModel.timeLeft.observe(this) { binding.tvPing.text = "${it}ms" }
        lifecycleScope.launch {
            PlayGameService.gameEvent().collect {
                // The session has ended (exit, play time used up, failure): nothing is left to show.
                if (it is GameEvent.GameStateChangeEvent && it.to == GameEnterStateType.FREE) finish()
            }
        }
        // The device does not say when the play time runs out: it is asked each minute, and its
        // answer ends the session when none is left.
        lifecycleScope.launch {
            while (true) {
                delay(REMAINING_TIME_INTERVAL)
                PlayGameService.queryRemainingTimeBySocket()
            }
        }
        if (PlayGameService.gameState != GameEnterStateType.PLAYING) finish()
    }

    private fun applyScreenSize(fullScreen: Boolean) {
        binding.gameContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = if (fullScreen) null else screenRatio
        }
    }

    private fun showOperationDialog() {
        val dialog = if (isPortrait(resources)) GameOperationDialogPortrait(this) else GameOperationDialogLandscape(this)
        XPopup.Builder(this).asCustom(dialog).show()
    }

    /** Asks before leaving the game; leaving ends the session, which closes this screen. */
    fun showExitConfirmDialog() {
        val game = PlayGameService.gameSession.yunGameInfo
        val minutes = ((System.currentTimeMillis() - startedAt) / 60_000).toInt()
        QuitGameConfirmDialog.showDialog(
            supportFragmentManager, game?.gameIcon.orEmpty(), game?.gameName.orEmpty(), minutes, 0,
            confirmListener = { PlayGameService.exitCloudGame() },
        )
    }

    override fun onDestroy() {
        // An ended session has released the stream already; a playing one lets go of this view.
        if (PlayGameService.gameState == GameEnterStateType.PLAYING) gameController.closeClient(binding.videoView)
        viewModel.timer?.cancel()
        super.onDestroy()
    }

    companion object {
        private const val REMAINING_TIME_INTERVAL = 60_000L
    }
}
