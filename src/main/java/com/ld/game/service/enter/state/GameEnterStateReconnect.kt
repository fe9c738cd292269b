/*
 * Sends a reconnect request for the session's stored game both on entry and on every re-entry, and
 * sends nothing if the session has no game info.
 */
package com.ld.game.service.enter.state

import com.ld.game.service.GameEnterStateType
import com.ld.game.service.enter.GameEnterManager
import com.ld.game.service.helper.GameEnterRequestHelper

class GameEnterStateReconnect(mgr: GameEnterManager) : GameEnterBaseState(mgr,
    GameEnterStateType.RECONNECT) {

    private fun doReconnect() {
        mgr.gameSession.getYunGameInfo()?.let { yunGame ->
            GameEnterRequestHelper.requestReconnectSocket(yunGame, mgr)
        }
    }

    override fun onStateEnter() {
        doReconnect()
    }

    override fun onStateReEnter() {
        doReconnect()
    }

    override fun onStateExit() {

    }
}
