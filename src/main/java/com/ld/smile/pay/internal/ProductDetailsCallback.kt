/*
 * Continues a purchase after a product-details query. It validates the result, picks the details
 * matching the requested product ID, launches the billing flow and queues the launch result. Each
 * failure before launch goes to postPayRequestError with its own code and ends the method.
 */
package com.ld.smile.pay.internal

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.ProductType

internal class ProductDetailsCallback(
    private val activity: Activity, private val productId: String,
    private val payInfo: LDPayInfo, private val helper: GooglePayHelper,
) : BillingCallback {

    override fun onProductDetails(
        billingResult: BillingResult, productType: ProductType,
        productDetailsList: MutableList<ProductDetails>,
    ) {
        // A non-OK result or an empty list is rejected. The billing response code is reported only
        // when the list has entries; an empty list always gives -12, even when the response is
        // also not OK.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK ||
            !productDetailsList.isNotEmpty()
        ) {
            val ret1 = productDetailsList.isNotEmpty()
            helper.postPayRequestError(
                payInfo, LDException(
                    if (ret1) billingResult.responseCode else -12,
                    if (ret1) "Payment failed : ${billingResult.debugMessage}"
                    else "Payment failed : productDetails is empty"
                )
            )
            return
        }
        // The query may return entries for other IDs, so the first one with a matching productId
        // is used; if none match, the code is -13.
        val productDetail = productDetailsList.firstOrNull { skuDetail ->
            skuDetail.productId == productId
        }
        if (productDetail == null) {
            helper.postPayRequestError(
                payInfo,
                LDException(-13, "Payment failed")
            )
            return
        }
        val productFlowResult = GooglePayHelper.launchProductFlow(
            helper, activity, payInfo,
            productType, productDetail
        )
        GooglePayHelper.postLaunchResult(helper, payInfo, productDetail, productFlowResult)
    }

}
