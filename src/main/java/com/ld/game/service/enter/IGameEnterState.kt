/*
 * Contract each entry state meets: its type, an optional event handler, and the manager's play,
 * enter, re-enter and exit hooks.
 */
package com.ld.game.service.enter

import com.ld.common.appcenter.bean.YunGameInfo
import com.ld.game.service.GameEnterStateType
import com.ld.game.service.GameEvent

interface IGameEnterState {
    val type: GameEnterStateType

    fun onEvent(event: GameEvent) {}

    fun playGame(gameInfo: YunGameInfo)

    fun onStateEnter()

    fun onStateReEnter()

    fun onStateExit()
}
