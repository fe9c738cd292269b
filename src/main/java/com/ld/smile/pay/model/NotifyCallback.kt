/*
 * Delivers the notify response as LDNotifyInfo, together with any exception, to the caller's
 * callback from inside runMain.
 */
package com.ld.smile.pay.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.util.runMain

class NotifyCallback(private val callback: LDCallback<LDNotifyInfo>?) : LDApiCallback<Any>() {

    override fun done(result: Any?, exception: LDException?) {
        (result as LDNotifyInfo?).run {
            runMain {
                // Inside run, this is the cast LDNotifyInfo, which is null when result was null.
                callback?.done(this, exception)
            }
        }
    }
}
