/*
 * Runs game entry as a state machine: play requests and inner events go to the current state, and
 * setState switches states by calling the old state's onStateExit, building a new state for the
 * target type, calling its onStateEnter, then passing the old and new types to the dispatcher,
 * which emits on the flow exposed as gameStateEvent. The socket client shares that dispatcher. The
 * initial FREE state is built directly and never gets onStateEnter, so nothing is reset on
 * construction.
 */
package com.ld.game.service.enter

import com.ld.common.appcenter.bean.YunGameInfo
import com.ld.common.utils.LogUtils
import com.ld.game.service.GameEnterStateType
import com.ld.game.service.GameEvent
import com.ld.game.service.IGameSession
import com.ld.game.service.enter.state.GameEnterBaseState
import com.ld.game.service.enter.state.GameEnterStateFree
import com.ld.game.service.enter.state.GameEnterStatePlaying
import com.ld.game.service.enter.state.GameEnterStatePrepare
import com.ld.game.service.enter.state.GameEnterStateQueue
import com.ld.game.service.enter.state.GameEnterStateReconnect
import com.ld.game.service.event.GameEventDispatcher
import com.ld.game.service.session.GameSession
import com.ld.game.service.websocket.CloudGameSocketClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class GameEnterManager(gameSession: IGameSession) : IGameEnterMachine {
    private val sessionHolder: IGameSession = gameSession
    private val TAG = "PlayGame-" + GameEnterManager::class.java.simpleName
    private var currentState: IGameEnterState = GameEnterStateFree(this)
    private val _gameEvent: MutableSharedFlow<GameEvent> = MutableSharedFlow()
    val gameStateEvent: SharedFlow<GameEvent> = _gameEvent.asSharedFlow()
    private val eventDispatcher = GameEventDispatcher(this, _gameEvent)
    /**
     * Declared after eventDispatcher because property initializers run in order, so the dispatcher
     * must exist before it is passed here.
     */
    private val webSocketClient = CloudGameSocketClient(this, eventDispatcher)


    /**
     * Every call returns a new instance, so state fields such as a dialog reference never carry
     * over between visits.
     */
    private fun getGameEnterState(type: GameEnterStateType): GameEnterBaseState {
        return when (type) {
            GameEnterStateType.FREE -> GameEnterStateFree(this)
            GameEnterStateType.PREPARE -> GameEnterStatePrepare(this)
            GameEnterStateType.QUEUE -> GameEnterStateQueue(this)
            GameEnterStateType.PLAYING -> GameEnterStatePlaying(this)
            GameEnterStateType.RECONNECT -> GameEnterStateReconnect(this)
        }

    }

    override fun exitGame() {
        webSocketClient.exitGame()
        // If already FREE, setState only calls onStateReEnter, which FREE leaves empty, so the
        // session reset in FREE's onStateEnter does not run again.
        setState(GameEnterStateType.FREE)
    }

    override val gameSession: GameSession
        get() = (sessionHolder as GameSession)
    override val state: GameEnterStateType
        get() = currentState.type

    override fun innerEvent(event: GameEvent) {
        currentState.onEvent(event)
    }


    fun playGame(game: YunGameInfo) {
        // Stored before delegating, so states that later read getYunGameInfo, as in a reconnect,
        // find this game.
        gameSession.setYunGameInfo(game)
        currentState.playGame(game)
    }

    fun queryRemainingTime() {
        webSocketClient.queryRemainingTime()
    }

    override fun setConnectUrl(flag: Boolean, url: String) {
        gameSession.setWebsocketUrl(url)
        webSocketClient.start(flag)
    }

    /// 设置状态，自动处理相同状态的重入
    override fun setState(type: GameEnterStateType) {
        // Re-entry skips exit, enter and the dispatcher notice; RECONNECT relies on this path to
        // send another reconnect request.
        if (type == currentState.type) {
            currentState.onStateReEnter()
            return
        }
        val form = currentState.type
        currentState.onStateExit()
        currentState = getGameEnterState(type)
        currentState.onStateEnter()

        LogUtils.info(TAG, "setState form $form to ${currentState.type}")
        eventDispatcher.onGameStateChange(form, currentState.type)
    }
}
