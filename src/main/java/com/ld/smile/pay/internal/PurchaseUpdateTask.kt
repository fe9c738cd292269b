/*
 * Deferred task that reports raw purchase updates to the billing callback, reading the helper's
 * orderInfo when it runs rather than when it was created.
 */
package com.ld.smile.pay.internal

import com.android.billingclient.api.Purchase
import com.ld.smile.internal.LDException

internal class PurchaseUpdateTask(
    private val helper: GooglePayHelper, private val purchases: List<Purchase>?,
    private val e: LDException?,
) : () -> Unit {

    override fun invoke() {
        helper.billingCallback.onPurchasesResult(helper.orderInfo, purchases, e)
    }
}
