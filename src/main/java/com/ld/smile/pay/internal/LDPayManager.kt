/*
 * Payment facade that checks required arguments with notNullOrEmpty and then passes each request
 * on to LDPayModel. Play Billing purchases are stored in a local cache through PayCacheHelper,
 * keyed by purchase token. Purchases are reported to the server through notifyPayAllowRetry, which
 * retries a limited number of times. The attempt count lives in one field of the lazily created
 * shared instance, so it is shared by every reporting chain on that instance.
 */
package com.ld.smile.pay.internal

import com.android.billingclient.api.Purchase
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDValidate.notNullOrEmpty
import com.ld.smile.pay.LDChannelQueryInfo
import com.ld.smile.pay.LDExchangeInfo
import com.ld.smile.pay.LDGradeProductInfo
import com.ld.smile.pay.LDGradeQueryInfo
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDOrderInfo
import com.ld.smile.pay.LDSaveInfo
import com.ld.smile.pay.PayErrorCode
import com.ld.smile.pay.ProductType
import com.ld.smile.pay.cache.PayCacheHelper
import com.ld.smile.pay.model.LDPayModel
import com.ld.smile.util.LDLog

class LDPayManager(private val payModel: LDPayModel) {

    companion object {

        @Volatile
        private lateinit var instance: LDPayManager

        @JvmStatic
        @Synchronized
        fun getInstance(): LDPayManager {
            // Because getInstance is @Synchronized, the check and the assignment run under one
            // lock, so concurrent first calls still create only one manager.
            if (!this::instance.isInitialized) {
                instance = LDPayManager(LDPayModel())
            }
            return instance
        }

    }

    /**
     * 初始化订单页
     */
    fun initOrderPage(
        uid: String,
        orderCode: String,
        payType: String,
        callback: LDCallback<LDOrderInfo>?
    ) {
        // Each check stops at the first blank field and returns without calling the model.
        // notNullOrEmpty is given the callback, so any error report comes from it.
        if (!notNullOrEmpty(uid, "userId", callback)) {
            return
        }
        if (!notNullOrEmpty(orderCode, "orderCode", callback)) {
            return
        }
        if (!notNullOrEmpty(payType, "payType", callback)) {
            return
        }
        payModel.initOrderPage(uid, orderCode, payType, callback)
    }

    /**
     * Attempt number of the current reporting chain. It starts at 1 and goes back to 1 at every
     * final outcome.
     */
    private var mReportRetryCount: Int = 1

    fun saveOrder2Local(
        uid: String,
        oId: String,
        type: ProductType,
        purchase: Purchase,
        writeDb: Boolean = true
    ): LDSaveInfo {
        val cacheHelper: PayCacheHelper = PayCacheHelper.getInstance()
        // If the cache already holds this token, that record is returned unchanged. Repeated calls
        // therefore never insert a duplicate, and uid and oId are ignored in that case.
        val cacheInfo: LDSaveInfo? = cacheHelper.query(purchase.purchaseToken)
        // Only the first product id is kept, and it is an empty string when the purchase lists no
        // products.
        val productId: String = if (purchase.products.isNullOrEmpty()) {
            ""
        } else {
            purchase.products[0]
        }
        // Identifiers carried by the purchase take precedence. uid and oId are used only when
        // accountIdentifiers or the single field is null.
        val obfuscatedAccountId: String =
            purchase.accountIdentifiers?.obfuscatedAccountId ?: uid
        val obfuscatedProfileId: String =
            purchase.accountIdentifiers?.obfuscatedProfileId ?: oId
        return if (cacheInfo != null) {
            cacheInfo
        } else {
            val saveInfo = LDSaveInfo(
                obfuscatedAccountId,
                type.code,
                obfuscatedProfileId,
                purchase.orderId,
                productId,
                null,
                purchase.purchaseToken
            )
            // With writeDb false the record is built but not stored, so a later call for the same
            // token builds it again.
            if (writeDb) {
                cacheHelper.insert(saveInfo)
            }
            saveInfo
        }
    }

    /**
     * 上报订单给服务端
     */
    private fun notifySuccess(info: LDSaveInfo, callback: LDCallback<LDNotifyInfo>) {
        payModel.notifySuccess(info, callback)
    }

    fun deleteOrder(purchaseToken: String) {
        // After this delete, saveOrder2Local builds and inserts a fresh record for the same token.
        PayCacheHelper.getInstance().delete(purchaseToken)
    }

    fun exchange(
        virtualCurrencyType: String,
        fromCountryCode: String,
        fromCurrencyUnit: String,
        toCountryCode: String,
        toCurrencyUnit: String,
        amounts: List<String>,
        callback: LDCallback<LDExchangeInfo>?
    ) {
        // Only the currency type and the amounts list are checked. The country codes and currency
        // units are passed through without checks.
        if (!notNullOrEmpty(virtualCurrencyType, "virtualCurrencyType", callback)) {
            return
        }
        if (!notNullOrEmpty(amounts, "amounts", callback)) {
            return
        }
        payModel.exchange(
            virtualCurrencyType,
            fromCountryCode,
            fromCurrencyUnit,
            toCountryCode,
            toCurrencyUnit,
            amounts,
            callback
        )
    }

    fun queryChannels(
        virtualCurrencyType: String,
        fromCountryCode: String,
        fromCurrencyUnit: String,
        toCountryCode: String,
        amounts: List<String>,
        callback: LDCallback<Map<String, LDChannelQueryInfo>>?
    ) {
        if (!notNullOrEmpty(virtualCurrencyType, "virtualCurrencyType", callback)) {
            return
        }
        if (!notNullOrEmpty(amounts, "amounts", callback)) {
            return
        }
        payModel.queryChannels(
            virtualCurrencyType,
            fromCountryCode,
            fromCurrencyUnit,
            toCountryCode,
            amounts,
            callback
        )
    }

    fun queryGradesByProductId(
        virtualCurrencyType: String,
        fromCountryCode: String? = null,
        productId: Long? = null,
        category: String? = null,
        status: String? = null,
        callback: LDCallback<List<LDGradeProductInfo>>?
    ) {
        // The currency type is the only required value. Null filters are forwarded to the model as
        // they are.
        if (!notNullOrEmpty(virtualCurrencyType, "virtualCurrencyType", callback)) {
            return
        }
        payModel.queryGradesByProductId(
            virtualCurrencyType, fromCountryCode, productId, category, status, callback
        )
    }

    fun queryGrades(
        virtualCurrencyType: String,
        fromCountryCode: String? = null,
        callback: LDCallback<List<LDGradeQueryInfo>>?
    ) {
        if (!notNullOrEmpty(virtualCurrencyType, "virtualCurrencyType", callback)) {
            return
        }
        payModel.queryGrades(virtualCurrencyType, fromCountryCode, callback)
    }

    fun notifyPayAllowRetry(
        info: LDSaveInfo,
        callback: LDCallback<LDNotifyInfo?>?,
        ldException: LDException? = null
    ) {
        // Both checks come before the attempt limit, so a record that fails them never changes
        // mReportRetryCount.
        if (!notNullOrEmpty(info.productId, "productId", callback)) {
            return
        }
        if (!notNullOrEmpty(info.purchaseToken, "purchaseToken", callback)) {
            return
        }
        LDLog.e("notifyPayAllowRetry -> start count = $mReportRetryCount")
        // 如果已经大于本地配置的最大重试次数 则直接返回错误
        if (mReportRetryCount > 2) {
            mReportRetryCount = 1
            callback?.done(null, ldException)
            return
        }
        notifySuccess(
            info,
            object : LDCallback<LDNotifyInfo> {
                override fun done(pResult: LDNotifyInfo?, pException: LDException?) {
                    // With no exception the attempt succeeded, so the count is reset and the
                    // result is forwarded.
                    if (pException == null) {
                        mReportRetryCount = 1
                        LDLog.e("notifyPayAllowRetry success")
                        callback?.done(pResult, null)
                    } else {
                        val errorCode: Int = pException.errorCode
                        // Error codes that PayErrorCode.contains accepts end the chain as success:
                        // the count is reset and the callback gets the result with no exception.
                        if (PayErrorCode.contains(errorCode)) {
                            mReportRetryCount = 1
                            LDLog.e("notifyPayAllowRetry success (code = $errorCode)")
                            callback?.done(pResult, null)
                        } else if (errorCode == PayErrorCode.ERROR_CODE_ORDER_ERROR.code ||
                            errorCode == PayErrorCode.ERROR_CODE_ALREADY_PAY.code
                        ) {
                            // An order error or an already-paid code is a final failure. There is
                            // no retry, and the server's exception is passed on.
                            LDLog.e("notifyPayAllowRetry pay failed: (code = $errorCode)")
                            mReportRetryCount = 1
                            callback?.done(null, pException)
                        } else {
                            LDLog.e("notifyPayAllowRetry pay failed : $pException")
                            // Any other error counts as one more attempt. The recursive call
                            // carries this exception so it can be reported once the limit is
                            // reached.
                            this@LDPayManager.mReportRetryCount++
                            notifyPayAllowRetry(info, callback, pException)
                        }
                    }
                }
            }
        )
    }
}
