/*
 * Continues a purchase through the older SKU API. It validates the query result, picks the
 * SkuDetails whose sku equals the requested product ID, launches the billing flow and queues the
 * launch result; each failure before launch goes to postPayRequestError and ends the method.
 */
package com.ld.smile.pay.internal

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.ProductType

@Suppress("detekt:DEPRECATION")
internal class SkuDetailsCallback(
    private val activity: Activity, private val productId: String,
    private val payInfo: LDPayInfo, private val helper: GooglePayHelper,
) : BillingCallback {


    override fun onSkuDetails(
        billingResult: BillingResult, productType: ProductType,
        skuDetailsList: List<SkuDetails>?,
    ) {
        // A non-OK result or a null or empty list is rejected. The response code is reported only
        // when the list has entries; otherwise -7 is used.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK ||
            skuDetailsList.isNullOrEmpty()
        ) {
            val ret1 = !skuDetailsList.isNullOrEmpty()
            helper.postPayRequestError(
                payInfo, LDException(
                    if (ret1) billingResult.responseCode else -7,
                    if (ret1) "Payment failed : ${billingResult.debugMessage}"
                    else "Payment failed : skusList is empty"
                )
            )
            return
        }
        // If none of the returned entries has a matching sku, the code is -8.
        val skuDetails = skuDetailsList.firstOrNull { skuDetail ->
            skuDetail.sku == productId
        }
        if (skuDetails == null) {
            helper.postPayRequestError(
                payInfo, LDException(
                    -8,
                    "Payment failed"
                )
            )
            return
        }
        val skuDetailsResult = GooglePayHelper.launchSkuFlow(helper, activity, payInfo, skuDetails)
        GooglePayHelper.postLaunchResult(helper, payInfo, skuDetails, skuDetailsResult)
    }


}
