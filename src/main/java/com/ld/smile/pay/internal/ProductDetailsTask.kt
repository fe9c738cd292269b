/*
 * Deferred task that hands a product-details result, with the product type it was queried for, to
 * the BillingCallback supplied to queryProductDetails.
 */
package com.ld.smile.pay.internal

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.ld.smile.pay.ProductType

internal class ProductDetailsTask(
    private val listener: BillingCallback, private val result: BillingResult,
    private val type: ProductType, private val list: MutableList<ProductDetails>,
) : () -> Unit {

    override fun invoke() {
        listener.onProductDetails(result, type, list)
    }
}
