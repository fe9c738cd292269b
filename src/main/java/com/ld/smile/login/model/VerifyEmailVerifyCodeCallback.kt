/*
 * Wraps an API result into one completion lambda for email code verification, which receives null
 * on success and otherwise the received exception.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiOkCallback
import com.ld.smile.internal.LDException
import com.ld.smile.util.runMain

class VerifyEmailVerifyCodeCallback(
    private val onCompletion: ((exception: LDException?) -> Unit)
) : LDApiOkCallback<Any>() {

    override fun done(success: Boolean, exception: LDException?) {
        // 回调切换到主线程
        runMain {
            // On success any exception is dropped, so null always means success.
            onCompletion.invoke(if (success) null else exception)
        }
    }
}
