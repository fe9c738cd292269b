/*
 * Calls the callback with an LDException built around the caught throwable.
 */
package com.ld.growing.event

import com.ld.smile.internal.LDException

class NotifyExceptionError(private val callback: (LDException?) -> Unit,private val e:Throwable) : () -> Unit {
    override fun invoke() {
        callback.invoke(LDException(e))
    }
}
