/*
 * Wraps a callback together with a finished result and exception as a no-argument function, so
 * delivery can run later.
 */
package com.ld.smile.pay.model

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDExchangeInfo

internal class ExchangeDoneAction(
    private val callback: LDCallback<LDExchangeInfo>?,
    private val info: LDExchangeInfo?,
    private val exception: LDException?
) : () -> Unit {

    override fun invoke() {
        callback?.done(info, exception)
    }
}
