/*
 * Deferred task that delivers a purchases query result, its product type and the purchase list to
 * a BillingCallback, such as the one repairOrder builds.
 */
package com.ld.smile.pay.internal

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.ld.smile.pay.ProductType

internal class PurchasesTask(
    private val listener: BillingCallback, private val result: BillingResult,
    private val type: ProductType, private val list: MutableList<Purchase>,
) : () -> Unit {

    override fun invoke() {
        listener.onPurchases(result, type, list)
    }
}
