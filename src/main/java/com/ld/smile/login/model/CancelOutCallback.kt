/*
 * Inside runMain, success becomes a null error for onCompletion, and a failure passes its error
 * through, even when null.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiOkCallback
import com.ld.smile.internal.LDException
import com.ld.smile.util.runMain

class CancelOutCallback(val onCompletion: (LDException?) -> Unit) :
    LDApiOkCallback<Any>() {
    override fun done(success: Boolean, error: LDException?) {
        runMain { onCompletion(if (success) null else error) }
    }
}
