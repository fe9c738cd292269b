/*
 * Casts an API result to a list of LDGradeQueryInfo and hands it, with any exception, to the
 * caller's callback inside runMain.
 */
package com.ld.smile.pay.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDGradeQueryInfo
import com.ld.smile.util.runMain

class GradeQueryCallback(private val callback: LDCallback<List<LDGradeQueryInfo>>?) : LDApiCallback<Any>() {
    override fun done(result: Any?, exception: LDException?) {
        (result as List<LDGradeQueryInfo>?).run {
            runMain {
                // A null callback drops the result, and a null result is delivered as null.
                callback?.done(this, exception)
            }
        }
    }
}
