/*
 * Calls the callback with null, so no LDException is passed along.
 */
package com.ld.growing.event

import com.ld.smile.internal.LDException

class NotifyEmptyFailure(private val callback: (LDException?) -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke(null)
    }
}
