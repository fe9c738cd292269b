/*
 * Wraps the stored throwable in an LDException and passes it to the callback.
 */
package com.ld.growing.event

import com.ld.smile.internal.LDException

internal class ReceiveErrorAction(
    private val callback: (e: LDException?) -> Unit,
    private val error: Throwable
) : Function0<Unit> {

    override fun invoke() {
        callback(LDException(error))
    }
}
