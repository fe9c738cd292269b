package com.ld.smile.pay.internal

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.InAppMessageResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.LDSaveInfo
import com.ld.smile.pay.ProductType

/**
 * What GooglePayHelper reports: the Billing client's raw results, and each step of an order (its
 * request, the purchase, the pay server's notify, repairs of cached orders). Every member does
 * nothing unless overridden, so a listener takes only the results it needs.
 */
interface BillingCallback {
    fun onConnectionDone(error: LDException?) {}

    fun release() {}

    fun onProductDetails(billingResult: BillingResult, productType: ProductType, productDetailsList: MutableList<ProductDetails>) {}

    fun onSkuDetails(billingResult: BillingResult, productType: ProductType, skuDetailsList: List<SkuDetails>?) {}

    fun onPurchases(billingResult: BillingResult, type: ProductType, purchases: MutableList<Purchase>) {}

    fun onPurchaseHistory(billingResult: BillingResult, list: MutableList<PurchaseHistoryRecord>?) {}

    fun onInAppMessage(result: InAppMessageResult) {}

    /** The billing flow launched (error null) or failed to. */
    fun onPayError(info: LDPayInfo?, error: LDException?) {}

    fun onPayRequest(payInfo: LDPayInfo, e: LDException?) {}

    fun onLaunchResult(payInfo: LDPayInfo, details: Any, error: LDException?) {}

    fun onPurchasesResult(payInfo: LDPayInfo?, purchases: List<Purchase>?, e: LDException?) {}

    fun onPayCallback(payInfo: LDPayInfo?, purchase: Purchase?, e: LDException?) {}

    fun onPayNotify(payInfo: LDPayInfo, purchase: Purchase, notifyInfo: LDNotifyInfo?, e: LDException?) {}

    /** A cached, not yet notified order is sent to the pay server again. */
    fun onRepairInfo(info: LDSaveInfo) {}

    fun onRepairOrder(saveInfo: LDSaveInfo) {}

    fun onRepairNotify(saveInfo: LDSaveInfo, notifyInfo: LDNotifyInfo?, e: LDException?) {}
}
