/*
 * Checks payment-related requests and forwards them to a PayModel2. It also runs a retry loop that
 * re-sends a purchase notification until it succeeds, hits an error code that ends the loop, or
 * passes a maximum attempt count. notifyPayAllowRetry and the nested PayNotifyCallback call each
 * other: each retryable failure raises the manager's retryCount and calls back into
 * notifyPayAllowRetry, which stops once the count exceeds maxTimes. The companion keeps one lazily
 * created instance. It also builds LDSaveInfo records from a purchase, reusing a record cached
 * under the purchase token. Because retryCount lives on that shared instance, overlapping notify
 * loops share one counter.
 */
package com.ld.smile.pay.internal

import rf.ExposedApi
import com.android.billingclient.api.Purchase
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDValidate
import com.ld.smile.pay.LDChannelQueryInfo
import com.ld.smile.pay.LDExchangeInfo
import com.ld.smile.pay.LDGradeProductInfo
import com.ld.smile.pay.LDGradeQueryInfo
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.LDSaveInfo
import com.ld.smile.pay.PayErrorCode
import com.ld.smile.pay.ProductType
import com.ld.smile.pay.cache.PayCacheHelper
import com.ld.smile.pay.model.PayModel2
import com.ld.smile.util.LDLog

internal class PayNotifyManager(private val model: PayModel2) {

    /**
     * Attempt number of the current notify loop, starting at 1; every way a loop ends (success, an
     * ending error code, or exceeding maxTimes) sets it back to 1.
     */
    private var retryCount: Int = 1

    /**
     * Sends one notification attempt while retryCount is at most maxTimes. With maxTimes = 3,
     * attempts run at counts 1, 2 and 3. After a third retryable failure the count is 4, so this
     * call resets it and reports ldException, the last failure, to callback. On a first call
     * ldException only matters if retryCount already exceeds maxTimes.
     */
    fun notifyPayAllowRetry(
        maxTimes: Int,
        saveInfo: LDSaveInfo,
        callback: LDCallback<LDNotifyInfo>?,
        ldException: LDException?,
        notifyCallback: LDCallback<LDNotifyInfo>?
    ) {
        // The validator is handed callback; when a check fails, the method returns without
        // contacting the model or changing retryCount.
        if (!LDValidate.notNullOrEmpty(
                saveInfo.productId,
                "productId",
                callback
            )
        ) {
            return
        }
        if (!LDValidate.notNullOrEmpty(
                saveInfo.purchaseToken,
                "purchaseToken",
                callback
            )
        ) {
            return
        }
        LDLog.e("notifyPayAllowRetry -> start count = ${retryCount}")
        if (retryCount <= maxTimes) {
            // The callback keeps maxTimes and saveInfo so that a failed attempt can re-enter this
            // method with the same arguments.
            model.notifyPayment(
                saveInfo,
                PayNotifyCallback(notifyCallback, this, callback, maxTimes, saveInfo)
            )
        } else {
            retryCount = 1
            callback?.done(null, ldException)
        }
    }

    /**
     * Passed straight to supplementTokens with no validation, unlike the other query methods.
     */
    fun queryProducts(
        productId: String,
        productType: ProductType,
        basePlanIds: List<String>,
        callback: LDCallback<Boolean>?,
        extJson: String?
    ) {
        model.supplementTokens(productId, productType, basePlanIds, callback, extJson)
    }

    fun queryGradeInfo(
        currencyType: String,
        channelCode: String?,
        callback: LDCallback<List<LDGradeQueryInfo>>?,
        extJson: String?
    ) {
        // Only currencyType is checked; a null channelCode goes to the model as is.
        if (!LDValidate.notNullOrEmpty(
                currencyType,
                "virtualCurrencyType",
                callback
            )
        ) {
            return
        }
        model.queryGrades2(currencyType, channelCode, callback, extJson)
    }

    fun queryGradeProducts(
        currencyType: String,
        channelCode: String?,
        expirationDate: Long?,
        productType: String?,
        extJson: String?,
        callback: LDCallback<List<LDGradeProductInfo>>?
    ) {
        if (!LDValidate.notNullOrEmpty(
                currencyType,
                "virtualCurrencyType",
                callback
            )
        ) {
            return
        }
        model.queryGradesByProduct(
            currencyType,
            channelCode,
            expirationDate,
            productType,
            extJson,
            callback
        )
    }

    fun queryChannelInfos(
        currencyType: String,
        channelCode: String,
        gradeCode: String,
        calcType: String,
        products: List<String>,
        callback: LDCallback<Map<String, LDChannelQueryInfo>>?
    ) {
        if (!LDValidate.notNullOrEmpty(
                currencyType,
                "virtualCurrencyType",
                callback
            )
        ) {
            return
        }
        // The products list must be non-empty, and a failure is reported under the field name
        // "amounts".
        if (!LDValidate.notNullOrEmpty(
                products,
                "amounts",
                callback
            )
        ) {
            return
        }
        model.queryChannels2(
            currencyType,
            channelCode,
            gradeCode,
            calcType,
            products,
            callback
        )
    }

    fun exchangeCurrency(
        currencyType: String,
        channelCode: String,
        gradeCode: String,
        calcType: String,
        vcType: String,
        products: List<String>,
        callback: LDCallback<LDExchangeInfo>?
    ) {
        if (!LDValidate.notNullOrEmpty(
                currencyType,
                "virtualCurrencyType",
                callback
            )
        ) {
            return
        }
        if (!LDValidate.notNullOrEmpty(
                products,
                "amounts",
                callback
            )
        ) {
            return
        }
        model.exchangeCurrency(
            currencyType,
            channelCode,
            gradeCode,
            calcType,
            vcType,
            products,
            callback
        )
    }

    companion object {
        @Volatile
        private var instance: PayNotifyManager? = null

        @ExposedApi
        @Synchronized
        internal fun getInstance() = instance ?: let {
            instance = PayNotifyManager(PayModel2())
            instance
        }!!

        /**
         * A record already cached for the purchase token is returned as is, so its stored fields
         * take precedence over payInfo; a new record is built only on a cache miss.
         */
        internal fun createSaveInfo(
            payInfo: LDPayInfo,
            purchase: Purchase
        ): LDSaveInfo {
            val userId = payInfo.userId
            val orderId = payInfo.orderId
            val productType = payInfo.productType
            val basePlanId = payInfo.basePlanId
            val callNotify = payInfo.callNotify
            var saveInfo =
                PayCacheHelper.getInstance().query(purchase.purchaseToken)
            // Only the first product of the purchase is used; a purchase with no products gets an
            // empty productId.
            val productId = if (purchase.products.isNotEmpty()) {
                purchase.products[0]
            } else ""
            val obfuscatedProfileId =
                purchase.accountIdentifiers?.obfuscatedProfileId
            val saveUserId = orderId ?: obfuscatedProfileId
            if (saveInfo == null) {
                saveInfo =
                    LDSaveInfo(
                        userId,
                        productType.code,
                        saveUserId,
                        purchase.orderId,
                        productId,
                        basePlanId,
                        purchase.purchaseToken
                    )
                // Only purchases marked for notification are cached. A record built with
                // callNotify false is returned but not stored, so the next call builds it again.
                if (callNotify) {
                    PayCacheHelper.getInstance().insert(saveInfo)
                }
            }
            return saveInfo
        }

        internal fun deleteSaveInfo(purchaseToken: String) {
            // Removing the record means a later createSaveInfo for this token builds a fresh one
            // from payInfo.
            PayCacheHelper.getInstance().delete(purchaseToken)
        }
    }

    /**
     * Handles the result of one notify attempt: notifyCallback sees every attempt's raw result,
     * while callback gets only the loop's final outcome.
     */
    class PayNotifyCallback(
        private val notifyCallback: LDCallback<LDNotifyInfo>?,
        private val manager: PayNotifyManager,
        private val callback: LDCallback<LDNotifyInfo>?,
        private val maxTimes: Int,
        private val saveInfo: LDSaveInfo
    ) :
        LDCallback<LDNotifyInfo> {

        private fun onResponse(
            t: LDNotifyInfo?,
            ldException: LDException?
        ) {
            notifyCallback?.done(t, ldException)
            if (ldException == null) {
                manager.retryCount = 1
                LDLog.e("notifyPayAllowRetry success")
                callback?.done(t, null)
            } else {
                // Some error codes end the retry loop; any other error retries the notification
                when (ldException.code) {
                    // Parameter and order-status errors count as completion: callback gets t with
                    // no exception and the loop ends.
                    PayErrorCode.ERROR_CODE_SUBS_PARAM_ERROR.code,
                    PayErrorCode.ERROR_CODE_ORDER_STATUS_ERROR.code -> {
                        manager.retryCount = 1
                        LDLog.e("notifyPayAllowRetry success (code = ${ldException.code})")
                        callback?.done(t, null)
                    }

                    // Already-paid and order errors end the loop as a failure, passing the
                    // exception on without another attempt.
                    PayErrorCode.ERROR_CODE_ALREADY_PAY.code,
                    PayErrorCode.ERROR_CODE_ORDER_ERROR.code -> {
                        LDLog.e("notifyPayAllowRetry pay failed: (code = ${ldException.code})")
                        manager.retryCount = 1
                        callback?.done(null, ldException)
                    }

                    else -> {
                        LDLog.e("notifyPayAllowRetry pay failed : $ldException")
                        // The count is raised before re-entering so that the maxTimes check in
                        // notifyPayAllowRetry includes this failure; the exception travels along
                        // to be reported if the limit is now passed.
                        manager.retryCount++
                        manager.notifyPayAllowRetry(
                            maxTimes,
                            saveInfo,
                            callback,
                            ldException,
                            notifyCallback
                        )
                    }
                }
            }
        }

        override fun done(o: LDNotifyInfo?, e: LDException?) {
            this.onResponse(o, e)
        }
    }
}
