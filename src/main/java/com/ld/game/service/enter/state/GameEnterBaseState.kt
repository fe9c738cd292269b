/*
 * Shared base for entry states that keeps the manager and a fixed type, and leaves event handling,
 * re-entry and play as no-ops unless a subclass overrides them; TAG is rebuilt from the runtime
 * class name on each read.
 */
package com.ld.game.service.enter.state

import com.ld.common.appcenter.bean.YunGameInfo
import com.ld.game.service.GameEnterStateType
import com.ld.game.service.GameEvent
import com.ld.game.service.enter.GameEnterManager
import com.ld.game.service.enter.IGameEnterState

abstract class GameEnterBaseState(val mgr: GameEnterManager, private val stateType: GameEnterStateType) : IGameEnterState {
    val TAG: String
        get() = "PlayGame-" + this.javaClass.simpleName

    override val type: GameEnterStateType
        get() = stateType


    override fun onEvent(event: GameEvent) {
        super.onEvent(event)
    }

    override fun onStateReEnter() {
    }

    override fun playGame(gameInfo: YunGameInfo) {

    }

}
