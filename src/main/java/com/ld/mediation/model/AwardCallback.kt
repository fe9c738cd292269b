/*
 * Holds a reward callback with its result and error, so invoking this object later forwards both;
 * when the callback is null, invoking it does nothing.
 */
package com.ld.mediation.model

import com.ld.mediation.bean.LDAwardResult
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException

internal class AwardCallback(
    private val callback: LDCallback<LDAwardResult>?,
    private val response: LDAwardResult?,
    private val error: LDException?
) : () -> Unit {
    override operator fun invoke() {
        callback?.done(response, error)
    }
}
