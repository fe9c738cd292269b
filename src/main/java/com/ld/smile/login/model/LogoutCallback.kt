/*
 * Folds a success flag and error into one nullable error for onCompletion, run through runMain:
 * success gives null, failure gives the error.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiOkCallback
import com.ld.smile.internal.LDException
import com.ld.smile.util.runMain

internal class LogoutCallback(val onCompletion: (LDException?) -> Unit) : LDApiOkCallback<Any>() {

    override fun done(success: Boolean, error: LDException?) {
        runMain {
            // A failure that arrives with a null error also reaches onCompletion as null, the same
            // value success produces.
            onCompletion(if (success) null else {
                error
            })
        }
    }
}
