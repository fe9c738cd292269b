/*
 * Wraps a config callback together with a stored result and error, so invoking this object later
 * delivers both through done in one call.
 */
package com.ld.mediation.model

import com.ld.mediation.bean.AdConfig
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException

internal class AdConfigCallback(
    private val callback: LDCallback<AdConfig>,
    private val response: AdConfig?,
    private val error: LDException?
) : () -> Unit {
    override operator fun invoke() {
        callback.done(response, error)
    }
}
