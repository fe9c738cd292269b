package com.ld.growing.event

/**
 * A game's new status (LDGameInfo.status: 0 to install, 1 installed, 2 started, 3 claimed, 4
 * gone).
 */
data class GameEvent(val packageName: String?, val status: Int)
