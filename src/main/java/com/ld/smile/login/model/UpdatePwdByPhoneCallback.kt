/*
 * Folds the success flag and error into one nullable error for onCompletion through runMain, so
 * success always reports null to it.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiOkCallback
import com.ld.smile.internal.LDException
import com.ld.smile.util.runMain

internal class UpdatePwdByPhoneCallback(val onCompletion: (LDException?) -> Unit): LDApiOkCallback<Any>() {
    override fun done(success: Boolean, error: LDException?) {
        runMain {
            onCompletion(if (success) null else error)
        }
    }
}
