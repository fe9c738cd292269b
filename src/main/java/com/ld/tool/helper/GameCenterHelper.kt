/*
 * Broadcasts an all-read flag: updateMessageFlag emits it from a main-dispatcher coroutine, and
 * observers collect allReadStateFlow, a read-only view of that flow.
 */
package com.ld.tool.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@Suppress("PropertyName")
object GameCenterHelper {

    /**
     * With no replay, a value emitted while nothing collects is lost.
     */
    private val allReadFlow = MutableSharedFlow<Boolean>()
    val allReadStateFlow: SharedFlow<Boolean> = allReadFlow.asSharedFlow()

    private val scope: CoroutineScope by lazy { createScope() }
    private fun createScope(): CoroutineScope {
        return CoroutineScope(Dispatchers.Main)
    }

    fun updateMessageFlag(isAllRead: Boolean) {
        scope.launch {
            allReadFlow.emit(isAllRead)
        }
    }
}
