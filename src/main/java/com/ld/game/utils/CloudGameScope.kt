package com.ld.game.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The cloud game pages' background work (image loads of rendered HTML); one failure cancels no other. */
object CloudGameScope {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
