/*
 * Wraps the payment endpoints of a remote API. Each public method builds a parameter map, turns it
 * into a request body with toRequestBody, enqueues the matching call on payApiService, and passes
 * the result or error to the caller's callback through runMain. Calls return at once, and a null
 * callback means the response is dropped. Nullable string arguments are sent as empty strings
 * rather than left out. Only initOrderPage changes the response, by stamping the caller's uid onto
 * it.
 */
package com.ld.smile.pay.model

import com.ld.smile.LDApi
import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.net.LDApiModel
import com.ld.smile.pay.LDChannelQueryInfo
import com.ld.smile.pay.LDExchangeInfo
import com.ld.smile.pay.LDGradeProductInfo
import com.ld.smile.pay.LDGradeQueryInfo
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDOrderInfo
import com.ld.smile.pay.LDSaveInfo
import com.ld.smile.util.runMain
import com.ld.smile.util.toRequestBody

class LDPayModel : LDApiModel<LDPayService>() {

    /**
     * Gives the base model the service interface type. Every request below is made on
     * payApiService.
     */
    override fun getApiClass(): Class<LDPayService> =
        LDPayService::class.java

    /**
     * Starts an order page for orderCode, with payType sent as pltType. The uid is never sent to
     * the server; it is only attached to the reply.
     */
    fun initOrderPage(uid: String, orderCode: String, payType: String, callback: LDCallback<LDOrderInfo>?) {
        val params = mapOf(
            "appId" to LDApi.instance.appId,
            "orderCode" to orderCode,
            "pltType" to payType,
        )
        payApiService.initPage(params.toRequestBody()).enqueue(object : LDApiCallback<LDOrderInfo>() {
            override fun done(info: LDOrderInfo?, e: LDException?) {
                // On failure info may be null, so the uid is not set and the callback gets null
                // together with the exception.
                info?.uid = uid
                runMain { callback?.done(info, e) }
            }
        })
    }

    /**
     * Reports a completed purchase using the fields of the saved purchase. Any null field goes out
     * as an empty string, so the request is still sent with that key present.
     */
    fun notifySuccess(info: LDSaveInfo, callback: LDCallback<LDNotifyInfo>?) {
        val params = mapOf(
            "appId" to LDApi.instance.appId,
            "appUid" to (info.uid ?: ""),
            "orderId" to (info.orderId ?: ""),
            "otherOrderId" to (info.otherOrderId ?: ""),
            "productId" to (info.productId ?: ""),
            "token" to (info.purchaseToken ?: ""),
        ).toMutableMap()
        payApiService.notify(params.toRequestBody()).enqueue(object : LDApiCallback<LDNotifyInfo>() {
            // This info parameter shadows the LDSaveInfo argument, so inside the callback it is
            // the server's LDNotifyInfo reply.
            override fun done(info: LDNotifyInfo?, e: LDException?) {
                runMain { callback?.done(info, e) }
            }
        })
    }

    fun queryChannels(
        virtualCurrencyType: String,
        fromCountryCode: String,
        fromCurrencyUnit: String,
        toCountryCode: String,
        amounts: List<String>,
        callback: LDCallback<Map<String, LDChannelQueryInfo>>?) {
        // amounts is put into the map as a list, not joined into one string. The callback receives
        // a map of LDChannelQueryInfo keyed by strings from the server.
        val params = mapOf(
            "virtualCurrencyType" to virtualCurrencyType,
            "fromCountryCode" to fromCountryCode,
            "fromCurrencyUnit" to fromCurrencyUnit,
            "toCountryCode" to toCountryCode,
            "amounts" to amounts,
        ).toMutableMap()
        payApiService.queryChannels(params.toRequestBody()).enqueue(object : LDApiCallback<Map<String, LDChannelQueryInfo>>() {
            override fun done(map: Map<String, LDChannelQueryInfo>?, e: LDException?) {
                runMain { callback?.done(map, e) }
            }
        })
    }

    fun exchange(
        virtualCurrencyType: String,
        fromCountryCode: String,
        fromCurrencyUnit: String,
        toCountryCode: String,
        toCurrencyUnit: String,
        amounts: List<String>,
        callback: LDCallback<LDExchangeInfo>?) {
        // Uses the same keys as queryChannels plus toCurrencyUnit, which names the target
        // currency.
        val params = mapOf(
            "virtualCurrencyType" to virtualCurrencyType,
            "fromCountryCode" to fromCountryCode,
            "fromCurrencyUnit" to fromCurrencyUnit,
            "toCountryCode" to toCountryCode,
            "toCurrencyUnit" to toCurrencyUnit,
            "amounts" to amounts,
        ).toMutableMap()
        payApiService.exchange(params.toRequestBody()).enqueue(object : LDApiCallback<LDExchangeInfo>() {
            override fun done(info: LDExchangeInfo?, e: LDException?) {
                runMain { callback?.done(info, e) }
            }
        })
    }

    fun queryGrades(
        virtualCurrencyType: String,
        firstCountryCode: String?,
        callback: LDCallback<List<LDGradeQueryInfo>>?) {
        // A null firstCountryCode is sent as an empty string, so the key is always present.
        val params = mapOf(
            "virtualCurrencyType" to virtualCurrencyType,
            "firstCountryCode" to (firstCountryCode ?: ""),
        ).toMutableMap()
        payApiService.queryGrades(params.toRequestBody()).enqueue(object : LDApiCallback<List<LDGradeQueryInfo>>() {
            override fun done(list: List<LDGradeQueryInfo>?, e: LDException?) {
                runMain { callback?.done(list, e) }
            }
        })
    }

    fun queryGradesByProductId(
        virtualCurrencyType: String,
        firstCountryCode: String?,
        productId: Long?,
        appProductId: String?,
        currencyOfGradePrice: String?,
        callback: LDCallback<List<LDGradeProductInfo>>?) {
        // Unlike the string arguments, productId has no default, so a null Long stays null in the
        // map and its encoding is left to toRequestBody.
        val params = mapOf(
            "virtualCurrencyType" to virtualCurrencyType,
            "firstCountryCode" to (firstCountryCode ?: ""),
            "productId" to productId,
            "appProductId" to (appProductId ?: ""),
            "currencyOfGradePrice" to (currencyOfGradePrice ?: ""),
        ).toMutableMap()
        payApiService.queryGradesByProductId(params.toRequestBody()).enqueue(object : LDApiCallback<List<LDGradeProductInfo>>() {
            override fun done(list: List<LDGradeProductInfo>?, e: LDException?) {
                runMain { callback?.done(list, e) }
            }
        })
    }

}
