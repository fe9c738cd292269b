/*
 * Deferred task that passes a purchase-history result and its possibly null record list to the
 * listener; the stored product type is not forwarded.
 */
package com.ld.smile.pay.internal

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.ld.smile.pay.ProductType

internal class PurchaseHistoryTask(
    private val listener: BillingCallback,
    private val result: BillingResult,
    private val type: ProductType,
    private val list: MutableList<PurchaseHistoryRecord>?
) : () -> Unit {

    override fun invoke() {
        listener.onPurchaseHistory(result, list)
    }
}
