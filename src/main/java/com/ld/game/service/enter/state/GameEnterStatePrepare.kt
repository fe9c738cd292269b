/*
 * Shows a cancelable loading dialog while entry is being prepared and dismisses it on exit;
 * cancelling the dialog exits the game, and a GameReconnect event sends a reconnect request for
 * the session's stored game.
 */
package com.ld.game.service.enter.state

import com.blankj.utilcode.util.ActivityUtils
import com.ld.common.ui.dialog.LoadingDialog
import com.ld.common.utils.LogUtils
import com.ld.game.service.GameEnterStateType
import com.ld.game.service.GameEvent
import com.ld.game.service.enter.GameEnterManager
import com.ld.game.service.helper.GameEnterRequestHelper

class GameEnterStatePrepare(mgr: GameEnterManager) : GameEnterBaseState(mgr,
    GameEnterStateType.PREPARE) {
    private var loadingDialog: LoadingDialog? = null

    private fun dismissLoadingDialog() {
        loadingDialog?.let { ld ->
            ld.dismissSafely()
        }
    }

    private fun doReconnect() {
        // Sends nothing when the session holds no game info.
        mgr.gameSession.getYunGameInfo()?.let { yunGame ->
            GameEnterRequestHelper.requestReconnectSocket(yunGame, mgr)
        }
    }

    /**
     * Dismisses any earlier dialog first. The !! throws if ActivityUtils.getTopActivity() returns null.
     */
    private fun showLoadingDialog() {
        val activity = ActivityUtils.getTopActivity()
        dismissLoadingDialog()
        // Cancelable so the back key fires the cancel listener below, while touches outside are
        // turned off on the next line.
        loadingDialog = LoadingDialog(activity!!).apply {
            setCancelable(true)
        }
        loadingDialog?.setCanceledOnTouchOutside(false)
        // exitGame moves to FREE, and that transition calls this state's onStateExit, which
        // dismisses the dialog.
        loadingDialog?.setOnCancelListener { di ->
            LogUtils.info(TAG, "prepare loading cancel")
            mgr.exitGame()
        }
        loadingDialog?.showDialog()
    }

    /**
     * Only GameReconnect is acted on; every other event is ignored here.
     */
    override fun onEvent(event: GameEvent) {
        when (event) {
            is GameEvent.GameReconnect -> {
                doReconnect()
            }

            else -> Unit
        }
    }

    override fun onStateEnter() {
        showLoadingDialog()
    }

    override fun onStateExit() {
        dismissLoadingDialog()
    }
}
