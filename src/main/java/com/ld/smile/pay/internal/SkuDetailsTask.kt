/*
 * Deferred task that hands a SKU details result, its product type and the possibly null list to
 * the BillingCallback given to querySkuDetails.
 */
package com.ld.smile.pay.internal

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.ld.smile.pay.ProductType

internal class SkuDetailsTask(
    private val listener: BillingCallback, private val result: BillingResult,
    private val type: ProductType, private val list: List<SkuDetails>?,
) : () -> Unit {

    override fun invoke() {
        listener.onSkuDetails(result, type, list)
    }
}
