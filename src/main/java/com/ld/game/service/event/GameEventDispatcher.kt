/*
 * Turns game-session callbacks into state changes on the enter machine or events on the shared
 * flow. Device allocation, queue position and reconnect drive the machine through setState or
 * innerEvent. Queue position, remaining time and state transitions are emitted to shareFlow from
 * main-thread coroutines. Start failure, reconnect failure and code 8015 go to
 * GameEnterErrorHelper with exitGame set.
 */
package com.ld.game.service.event

import com.ld.common.R
import com.ld.common.utils.IntentLauncher
import com.ld.common.utils.LogUtils
import com.ld.game.service.GameEnterStateType
import com.ld.game.service.GameEvent
import com.ld.game.service.WSDeviceInfo
import com.ld.game.service.enter.IGameEnterMachine
import com.ld.game.service.helper.GameEnterErrorHelper
import com.ld.game.service.helper.GameError
import com.ld.game.service.websocket.QueueInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 游戏事件处理
 */
class GameEventDispatcher(
    private val machine: IGameEnterMachine,
    private val shareFlow: MutableSharedFlow<GameEvent>
) : IGameEventDispatcher {

    private val TAG = "PlayGame-${GameEventDispatcher::class.java.simpleName}"

    /**
     * Built on first use. The SupervisorJob keeps one failing emission from cancelling the others,
     * and launch lets callers return without waiting for the flow to accept the event.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    override fun onAllocateDevice(deviceInfo: WSDeviceInfo) {
        // The device info is stored before the switch to PLAYING, so the session already holds it
        // once the state changes.
        machine.gameSession.webSocketDeviceInfo = deviceInfo
        //分配到设备,切换状态到游戏中
        machine.setState(GameEnterStateType.PLAYING)
    }

    //游戏状态变化
    fun onGameStateChange(from: GameEnterStateType, to: GameEnterStateType) {
        scope.launch {
            shareFlow.emit(GameEvent.GameStateChangeEvent(from, to))
        }
    }

    override fun onMessage(code: Int) {
        // Any other code is ignored.
        when (code) {
            8015 -> {
                //超过当日最长使用时间
                LogUtils.error(TAG, "超过当日最长使用时间")
                GameEnterErrorHelper.handleError(GameError.ERROR_USAGE_TIME_OVER, exitGame = true)
            }
        }
    }

    /**
     * 等待队列位置
     * @param queueInfo 等待的队列信息
     * state: FREE / PREPARE 切换到 QUEUE 状态
     */
    override fun onQueuePosition(queueInfo: QueueInfo) {
        // Only FREE or PREPARE moves to QUEUE; in any other state the state is kept, but the
        // position is still emitted.
        if (machine.state == GameEnterStateType.FREE || machine.state == GameEnterStateType.PREPARE) {
            machine.setState(GameEnterStateType.QUEUE)
        }
        scope.launch {
            // A null queue value is emitted as position 0.
            shareFlow.emit(GameEvent.QueuePositionEvent(queueInfo.queueValue ?: 0))
        }
    }


    override fun onReConnect(code: Int?, value: Int) {
        // Outside RECONNECT and PLAYING, the machine gets a GameReconnect inner event to handle
        // itself. From PLAYING, or when already reconnecting, the state is set to RECONNECT
        // directly.
        if (machine.state != GameEnterStateType.RECONNECT &&
            machine.state != GameEnterStateType.PLAYING
        ) {
            machine.innerEvent(GameEvent.GameReconnect())
        } else {
            machine.setState(GameEnterStateType.RECONNECT)
        }
    }

    override fun onRemainingTime(time: Long) {
        scope.launch {
            shareFlow.emit(GameEvent.GameRemainingTimeEvent(time))
        }
    }


    override fun onStartFail() {
        // Exits the cloud game, then shows the default tips text as a popup; the string is read
        // from the current context at call time.
        GameEnterErrorHelper.handleError(
            GameError.ERROR_NORMAL,
            IntentLauncher.instance.getCurrentContext().getString(R.string.game_play_error_default_tips),
            true,
            true
        )
    }

    override fun onReConnectFail() {
        GameEnterErrorHelper.handleError(
            GameError.ERROR_NORMAL,
            IntentLauncher.instance.getCurrentContext().getString(R.string.common_error_tips),
            true,
            true
        )
    }

    override fun onSocketOpen() {
    }
}
