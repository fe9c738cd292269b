/*
 * Forwards an API result to the caller's typed callback, cast to a map of LDChannelQueryInfo and
 * delivered with any exception through runMain.
 */
package com.ld.smile.pay.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDChannelQueryInfo
import com.ld.smile.util.runMain

class ChannelQueryCallback(private val callback: LDCallback<Map<String, LDChannelQueryInfo>>?) : LDApiCallback<Any>() {
    override fun done(result: Any?, exception: LDException?) {
        (result as Map<String, LDChannelQueryInfo>?).run {
            runMain {
                // A null result passes the cast as null, and with no callback nothing is
                // delivered.
                callback?.done(this, exception)
            }
        }
    }
}
