/*
 * Forms a sealed set of game events, so a when over them is exhaustive without an else branch.
 */
package com.ld.game.service

sealed interface GameEvent {
    /**
     * Pairs the previous state with the new one.
     */
    data class GameStateChangeEvent(
        val from: GameEnterStateType,
        val to: GameEnterStateType
    ): GameEvent
    data class QueuePositionEvent(val position: Int): GameEvent

    /**
     * 剩余游戏时间
     */
    data class GameRemainingTimeEvent(val time: Long): GameEvent

    /**
     * 游戏重连事件
     */
    class GameReconnect(): GameEvent
}
