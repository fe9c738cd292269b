/*
 * Broadcasts app events through one shared flow: emit pushes each event from a new main-dispatcher
 * coroutine, and collectIn collects any flow in a scope, running each handler on a chosen
 * dispatcher.
 */
package com.ld.common.event

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object AppEventManager {
    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the event, and
     * events sent while nobody collects are lost.
     */
    private val mutableEvents = MutableSharedFlow<AppEvent>()
    val events = mutableEvents.asSharedFlow()

    fun emit(event: AppEvent) {
        EventScope.launch(Dispatchers.Main) {
            mutableEvents.emit(event)
        }
    }

}

/**
 * 订阅事件流并根据指定的协程上下文收集事件。
 *
 * @param scope 协程作用域，用于启动协程。
 * @param dispatcher 协程调度器，默认为 Dispatchers.Main。
 * @param action 处理每个事件的挂起函数。
 * @return 返回 Job，可用于管理协程的生命周期。
 */
fun <T> Flow<T>.collectIn(
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    action: suspend (T) -> Unit
): Job {
    return scope.launch {
        collect {
            // Collection stays in the scope's context, while each handler runs on the chosen
            // dispatcher.
            withContext(dispatcher) {
                action(it)
            }
        }
    }
}
