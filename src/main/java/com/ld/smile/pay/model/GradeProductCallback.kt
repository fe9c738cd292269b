/*
 * Forwards an API result to the caller's callback as a list of LDGradeProductInfo, with any
 * exception, through runMain.
 */
package com.ld.smile.pay.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDGradeProductInfo
import com.ld.smile.util.runMain

class GradeProductCallback(private val callback: LDCallback<List<LDGradeProductInfo>>?) : LDApiCallback<Any>() {
    override fun done(result: Any?, exception: LDException?) {
        (result as List<LDGradeProductInfo>?).run {
            runMain {
                // Here this is the list produced by the cast in run, which may be null.
                callback?.done(this, exception)
            }
        }
    }
}
