/*
 * Broadcasts a Boolean message flag from any caller to every subscriber of messageFlow. Each
 * updateMessageFlag call launches a coroutine on the main-dispatcher scope, and that coroutine
 * emits into the private mutable flow that messageFlow exposes read-only.
 */
package com.ld.home.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object GameCenterHelper {

    // 私有的、可变的共享流，只能在内部修改。
    private val mutableMessageFlow = MutableSharedFlow<Boolean>()

    // 公开的、只读的共享流，供外部订阅。
    val messageFlow: SharedFlow<Boolean> = mutableMessageFlow.asSharedFlow()

    /**
     * 创建并返回一个新的主线程协程核心范围 (CoroutineScope)。
     */
    private fun createScope(): CoroutineScope {
        return CoroutineScope(Dispatchers.Main)
    }

    /**
     * 懒加载的协程范围，用于管理内部的协程作用域。
     */
    private val scope: CoroutineScope by lazy {
        createScope()
    }

    /**
     * 发送最新的消息标志到流中。
     * @param isAllRead 布尔值，指示是否所有消息都已读。
     */
    fun updateMessageFlag(isAllRead: Boolean) {
        scope.launch {
            // 发射新的消息标志到共享流。
            mutableMessageFlow.emit(isAllRead)
        }
    }
}
