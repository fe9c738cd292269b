/*
 * Deferred task that forwards the result of showing in-app messages to the listener given at
 * construction.
 */
package com.ld.smile.pay.internal

import com.android.billingclient.api.InAppMessageResult

internal class InAppMessageTask(
    private val listener: BillingCallback, private val result: InAppMessageResult,
) : () -> Unit {

    override fun invoke() {
        listener.onInAppMessage(result)
    }
}
