/*
 * Calls the callback with an LDException holding code -1 and the award result's prompt.
 */
package com.ld.growing.event

import com.ld.growing.LDAwardResult
import com.ld.smile.internal.LDException

class NotifyApplyError(private val callback: (LDException?) -> Unit,private val result: LDAwardResult) : () -> Unit {
    override fun invoke() {
        callback.invoke(LDException(-1,result.prompt))
    }
}
