/*
 * Logs any exception that reaches this coroutine handler, tagged with the activity's TAG.
 */
package com.ld.playgame

import com.ld.common.utils.AppLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key passed in is the key this element is stored under in a coroutine context.
 */
class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key, private val activity: YunGameControlActivity) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only the exception's toString text is passed, not the throwable itself.
        AppLog.error(activity.TAG, exception.toString())
    }
}
