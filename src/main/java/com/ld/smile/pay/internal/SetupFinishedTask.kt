/*
 * Converts the setup result into a null error on OK, or otherwise an LDException carrying the
 * response code. It reports that error first to the pay listener and then to the billing callback.
 */
package com.ld.smile.pay.internal

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.ld.smile.internal.LDException

internal class SetupFinishedTask(
    private val result: BillingResult,
    private val listener: GooglePayHelper.BillingStateListener,
) : () -> Unit {

    override fun invoke() {
        val error = if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            null
        } else {
            LDException(
                result.responseCode,
                "onConnection fail: ${result.debugMessage}"
            )
        }
        listener.payListener.onConnection(error)
        listener.billingCallback.onConnectionDone(error)
    }
}
