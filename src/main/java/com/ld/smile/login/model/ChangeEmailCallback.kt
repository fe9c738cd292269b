/*
 * Reduces the success flag to one nullable error inside runMain: null on success, else the given
 * error, possibly null.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiOkCallback
import com.ld.smile.internal.LDException
import com.ld.smile.util.runMain

class ChangeEmailCallback(val onCompletion: (LDException?) -> Unit) :
    LDApiOkCallback<Any>() {
    override fun done(success: Boolean, error: LDException?) {
        runMain { onCompletion(if (success) null else error) }
    }
}
