/*
 * Deferred task that delivers an LDException to the helper's current pay callback, if one is set.
 */
package com.ld.smile.pay.internal

import com.ld.smile.internal.LDException

internal class ErrorTask(private val helper: GooglePayHelper, private val e: LDException) :
    () -> Unit {

    override fun invoke() {
        helper.callback?.onError(e)
    }
}
