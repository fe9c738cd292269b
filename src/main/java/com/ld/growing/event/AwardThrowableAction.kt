/*
 * Action that hands an unexpected failure to the award callback, wrapping the throwable in an
 * LDException and passing no info.
 */
package com.ld.growing.event

import com.ld.growing.LDAdAwardInfo
import com.ld.smile.internal.LDException

internal class AwardThrowableAction(
    private val callback: (LDAdAwardInfo?, LDException?) -> Unit,
    private val throwable: Throwable
) : Function0<Unit> {

    override fun invoke() {
        callback(null, LDException(throwable))
    }
}
