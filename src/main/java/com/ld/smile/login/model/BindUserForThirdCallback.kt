/*
 * Wraps the result in runMain and calls onCompletion with null when success is true, otherwise
 * with the supplied error, possibly null.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiOkCallback
import com.ld.smile.internal.LDException
import com.ld.smile.util.runMain

class BindUserForThirdCallback(val onCompletion: (LDException?) -> Unit) :
    LDApiOkCallback<Any>() {
    override fun done(success: Boolean, error: LDException?) {
        runMain { onCompletion(if (success) null else error) }
    }
}
