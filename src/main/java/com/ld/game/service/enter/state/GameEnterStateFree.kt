/*
 * Idle state: entering it cancels pending entry requests, resets the session and releases the game
 * controller.
 */
package com.ld.game.service.enter.state

import com.ld.common.appcenter.bean.YunGameInfo
import com.ld.game.service.GameEnterStateType
import com.ld.game.service.PlayGameService
import com.ld.game.service.enter.GameEnterManager
import com.ld.game.service.helper.GameEnterRequestHelper

class GameEnterStateFree(mgr: GameEnterManager) : GameEnterBaseState(mgr,
    GameEnterStateType.FREE) {
    override fun onStateEnter() {
        GameEnterRequestHelper.cancel()
        mgr.gameSession.reset()
        PlayGameService.getYunGameController().release()
    }

    /**
     * PREPARE is entered before the request goes out, so its loading dialog is already showing
     * while the socket request runs.
     */
    override fun playGame(gameInfo: YunGameInfo) {
        mgr.setState(GameEnterStateType.PREPARE)
        GameEnterRequestHelper.requestPlayGameSocket(gameInfo, mgr)
    }

    override fun onStateExit() {

    }
}
