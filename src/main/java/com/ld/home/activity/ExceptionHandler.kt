/*
 * Coroutine exception handler that logs every uncaught exception under the CommentDetailsActivity
 * tag and does not rethrow it.
 */
package com.ld.home.activity

import com.ld.common.utils.AppLog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionHandler : CoroutineExceptionHandler {
    override val key: CoroutineContext.Key<*> get() = CoroutineExceptionHandler.Key

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLog.error("CommentDetailsActivity", "exception $exception")
    }
}
