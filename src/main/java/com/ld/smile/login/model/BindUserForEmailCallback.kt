/*
 * Wraps the result in runMain and calls onCompletion with null on success, otherwise with error,
 * which can itself be null.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiOkCallback
import com.ld.smile.internal.LDException
import com.ld.smile.util.runMain

class BindUserForEmailCallback(val onCompletion: (LDException?) -> Unit) :
    LDApiOkCallback<Any>() {
    override fun done(success: Boolean, error: LDException?) {
        runMain { onCompletion(if (success) null else error) }
    }
}
