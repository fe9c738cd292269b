/*
 * Deferred task that reports a launch outcome, with the ProductDetails or SkuDetails used and any
 * error, to the helper's billing callback.
 */
package com.ld.smile.pay.internal

import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDPayInfo

internal class PayCallbackTask(
    private val helper: GooglePayHelper, private val payInfo: LDPayInfo, private val details: Any,
    private val error: LDException?,
) : () -> Unit {

    override fun invoke() {
        helper.billingCallback.onLaunchResult(payInfo, details, error)
    }
}
