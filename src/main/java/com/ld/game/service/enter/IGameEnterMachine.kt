package com.ld.game.service.enter

import com.ld.game.service.GameEnterStateType
import com.ld.game.service.GameEvent
import com.ld.game.service.IGameSession

/**
 * The state machine the socket client and the event dispatcher drive.
 */
interface IGameEnterMachine {
    val gameSession: IGameSession

    val state: GameEnterStateType

    fun setState(type: GameEnterStateType)

    fun exitGame()

    fun innerEvent(event: GameEvent)

    /**
     * Stores the socket address and opens the socket; flag tells a reconnect from a first start.
     */
    fun setConnectUrl(flag: Boolean, url: String)
}
