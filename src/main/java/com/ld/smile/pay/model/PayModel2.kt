/*
 * Builds request parameter maps for payment notification, token supplementation, grade lookups,
 * channel lookup and currency exchange. Each map is turned into a request body with toRequestBody
 * and enqueued on payApiService. Every call is asynchronous: the method returns at once, and the
 * response goes to a per-call adapter that forwards it to the caller's LDCallback. No state is
 * kept between calls, so the methods can be called in any order.
 */
package com.ld.smile.pay.model

import com.ld.smile.LDApi
import com.ld.smile.bean.LDResult
import com.ld.smile.internal.LDCallback
import com.ld.smile.net.LDApiModel
import com.ld.smile.pay.LDChannelQueryInfo
import com.ld.smile.pay.LDExchangeInfo
import com.ld.smile.pay.LDGradeProductInfo
import com.ld.smile.pay.LDGradeQueryInfo
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDSaveInfo
import com.ld.smile.pay.ProductType
import com.ld.smile.util.LDLog
import com.ld.smile.util.toRequestBody
import retrofit2.Callback

internal class PayModel2 : LDApiModel<LDPayService>() {
    /**
     * Names LDPayService as the service class for the LDApiModel base.
     */
    override fun getApiClass(): Class<LDPayService> =
        LDPayService::class.java

    fun notifyPayment(info: LDSaveInfo, callback: LDCallback<LDNotifyInfo>?) {
        // Null fields of info are sent as empty strings, so all six keys are always present; for
        // example, a null otherOrderId becomes "otherOrderId" to "".
        val params = mapOf(
            "appId" to LDApi.getInstance().appId,
            "appUid" to (info.uid ?: ""),
            "orderId" to (info.orderId ?: ""),
            "otherOrderId" to (info.otherOrderId ?: ""),
            "productId" to (info.productId ?: ""),
            "token" to (info.purchaseToken ?: "")
        )
        LDLog.e("GooglePayHelper -> notify params : $params")
        // The adapter is cast to the Callback type that this service call expects.
        payApiService.notify(params.toRequestBody()).enqueue(NotifyCallback(callback) as Callback<LDResult<LDNotifyInfo>>)
    }

    fun supplementTokens(appUid: String, type: ProductType, tokens: List<String>, callback: LDCallback<Boolean>?, platformUid: String? = null) {
        // productType is sent as the string form of type.code, so a code of 2 becomes "2", while
        // tokens goes in as a list.
        val params = mutableMapOf("appUid" to appUid, "productType" to "${type.code}", "tokens" to tokens)
        // platformUid is added only when it is non-null; otherwise the body carries just appUid,
        // productType and tokens.
        platformUid?.let { params["platformUid"] = it }
        LDLog.e("GooglePayHelper -> supplement params : $params")
        payApiService.supplement(params.toRequestBody()).enqueue(SupplementCallback(callback))
    }

    fun queryGradesByProduct(
        virtualCurrencyType: String,
        countryCode: String?,
        productId: Long?,
        appProductId: String?,
        currencyUnit: String?,
        callback: LDCallback<List<LDGradeProductInfo>>?
    ) {
        // Unlike the string fields, a null productId is not defaulted and stays null in the map,
        // while the other optional values become empty strings.
        val params = mapOf(
            "virtualCurrencyType" to virtualCurrencyType,
            "firstCountryCode" to (countryCode ?: ""),
            "productId" to productId,
            "appProductId" to (appProductId ?: ""),
            "currencyOfGradePrice" to (currencyUnit ?: "")
        )
        payApiService.queryGradesByProductId(params.toRequestBody())
            .enqueue(GradeProductCallback(callback) as Callback<LDResult<List<LDGradeProductInfo>>>)
    }

    fun queryGrades2(virtualCurrencyType: String, countryCode: String?, callback: LDCallback<List<LDGradeQueryInfo>>?, appUid: String? = null) {
        // With appUid null, the body holds only virtualCurrencyType and firstCountryCode, and a
        // null countryCode is sent as an empty string.
        val params = mutableMapOf("virtualCurrencyType" to virtualCurrencyType, "firstCountryCode" to (countryCode ?: ""))
        appUid?.let { params["appUid"] = it }
        payApiService.queryGrades(params.toRequestBody())
            .enqueue(GradeQueryCallback(callback) as Callback<LDResult<List<LDGradeQueryInfo>>>)
    }

    fun queryChannels2(
        payType: String,
        fromCountryCode: String,
        fromUnit: String,
        toCountryCode: String,
        amounts: List<String>,
        callback: LDCallback<Map<String, LDChannelQueryInfo>>?
    ) {
        // All arguments are non-null, so every key is always sent, and amounts goes in as a list
        // rather than a joined string.
        val params = mapOf(
            "virtualCurrencyType" to payType,
            "fromCountryCode" to fromCountryCode,
            "fromCurrencyUnit" to fromUnit,
            "toCountryCode" to toCountryCode,
            "amounts" to amounts
        )
        // Results arrive as a map keyed by String, which ChannelQueryCallback passes on unchanged.
        payApiService.queryChannels(params.toRequestBody())
            .enqueue(ChannelQueryCallback(callback) as Callback<LDResult<Map<String, LDChannelQueryInfo>>>)
    }

    fun exchangeCurrency(
        payType: String,
        fromCountryCode: String,
        fromUnit: String,
        toCountryCode: String,
        toUnit: String,
        amounts: List<String>,
        callback: LDCallback<LDExchangeInfo>?
    ) {
        val params = mapOf(
            "virtualCurrencyType" to payType,
            "fromCountryCode" to fromCountryCode,
            "fromCurrencyUnit" to fromUnit,
            "toCountryCode" to toCountryCode,
            "toCurrencyUnit" to toUnit,
            "amounts" to amounts
        )
        // Has the same shape as queryChannels2 plus toCurrencyUnit, but the response goes to
        // ExchangeCallback without a cast.
        payApiService.exchange(params.toRequestBody()).enqueue(ExchangeCallback(callback))
    }
}
