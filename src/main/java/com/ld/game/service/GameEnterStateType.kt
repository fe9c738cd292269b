package com.ld.game.service

/**
 * The states of entering a cloud game: free, preparing the request, queued for a device, playing
 * and reconnecting after the socket dropped.
 */
enum class GameEnterStateType {
    FREE,
    PREPARE,
    QUEUE,
    PLAYING,
    RECONNECT,
}
