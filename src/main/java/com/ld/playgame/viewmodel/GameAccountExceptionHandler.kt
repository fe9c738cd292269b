/*
 * Logs coroutine exceptions raised while fetching game accounts, writing them under the view
 * model's tag.
 */
package com.ld.playgame.viewmodel

import com.ld.common.utils.AppLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GameAccountExceptionHandler(
    private val model: YunGameControlViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLog.error(model.tag, "YunGameControlViewModel getGameAccount Exception: $exception")
    }
}
