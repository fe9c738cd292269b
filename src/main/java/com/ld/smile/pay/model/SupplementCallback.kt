/*
 * Reports the outcome of a token supplement call as a Boolean: any exception is logged first, then
 * success and exception go to the caller inside runMain.
 */
package com.ld.smile.pay.model

import com.ld.smile.internal.LDApiOkCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain

class SupplementCallback(private val callback: LDCallback<Boolean>?) : LDApiOkCallback<Any>() {
    override fun done(success: Boolean, exception: LDException?) {
        exception?.let {
            LDLog.e("GooglePayHelper -> supplement error : $it")
        }
        // Delivery happens whether or not an exception occurred.
        runMain {
            callback?.done(success, exception)
        }
    }
}
