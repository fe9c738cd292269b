/*
 * Action that reports a rejected award to the callback, passing no award info and an error built
 * from the result.
 */
package com.ld.growing.event

import com.ld.growing.LDAdAwardInfo
import com.ld.growing.LDAwardResult
import com.ld.smile.internal.LDException

internal class AwardErrorAction(
    private val callback: (LDAdAwardInfo?, LDException?) -> Unit,
    private val result: LDAwardResult
) : Function0<Unit> {

    override fun invoke() {
        // The error code is always -1, and the result's prompt text becomes the message.
        callback(null, LDException(-1, result.prompt))
    }
}
