package com.ld.game.service.helper

/**
 * The kinds of failure GameEnterErrorHelper tells the user about.
 */
enum class GameError {
    ERROR_NORMAL,
    ERROR_HANG_UP_TIMEOUT,
    ERROR_USAGE_TIME_OVER,
}
