/*
 * Wraps the Play Billing client for one pay flow at a time. launchPay stores the caller's callback
 * and order and queries product or SKU details; the matching details callback then launches the
 * billing flow. The library's purchase listener routes results through onPurchasesUpdated and
 * handlePurchase to a server notify, while checkAndNotifyCachedOrders and repairOrder send cached
 * orders and already-owned purchases again. Most library callbacks are wrapped in task objects and
 * passed to runMain before they reach a listener; errors clear orderInfo and queue an ErrorTask
 * for the pay callback. initBillingClient must run before any other method uses billingClient.
 */
package com.ld.smile.pay.internal

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.ld.smile.LDApi
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDPay
import com.ld.smile.pay.LDPayCallback
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.LDPayListener
import com.ld.smile.pay.LDSaveInfo
import com.ld.smile.pay.check.ParamChecker
import com.ld.smile.pay.PayType
import com.ld.smile.pay.ProductType
import com.ld.smile.pay.cache.PayCacheHelper
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import com.ld.smile.util.runMain

/**
 * The listener given at construction becomes the billingCallback that receives the helper's pay,
 * repair, launch and connection events.
 */
internal class GooglePayHelper(listener: LDGooglePayHandler.PayResultListener) {

    /**
     * Receives pay, repair and launch events, and is the object BillingStateListener releases on
     * disconnect.
     */
    internal var billingCallback: BillingCallback = listener
    /**
     * Assigned by initBillingClient; because the property is lateinit, any access before that
     * throws.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Pay callback for the current purchase: set by launchPay, cleared by release, and read by
     * ErrorTask and postPayNotifySuccess.
     */
    internal var callback: LDPayCallback? = null
    /**
     * Order in progress. onPurchasesUpdated only handles purchases while it is non-null, and the
     * error and success reporting paths set it back to null.
     */
    internal var orderInfo: LDPayInfo? = null

    /**
     * Attached to the billing client in initBillingClient and forwards each update to
     * onPurchasesUpdated.
     */
    private val purchasesListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            onPurchasesUpdated(billingResult, purchases)
        }

    /**
     * Builds the client with pending purchases enabled and the purchase listener attached; it does
     * not connect, so connect must follow.
     */
    fun initBillingClient(context: Context) {
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases()
            .setListener(purchasesListener).build()
    }

    /**
     * Sends each locally cached order to the server again. Entries whose token or product ID is
     * null or blank are logged and skipped. For the rest, the billing callback hears onRepairInfo
     * first, then the notify starts with ConsumeCheckCallback and RepairNotifyCallback. A null
     * cache list does nothing.
     */
    fun checkAndNotifyCachedOrders() {
        val saveInfoList = PayCacheHelper.getInstance().loadSaveInfos()
        if (saveInfoList != null) {
            LDLog.e("GooglePayHelper -> queryCacheOrder: local orders = ${saveInfoList.size}")
            for (info in saveInfoList) {
                LDLog.e("GooglePayHelper -> checkAndNotify: info = $info")
                val token = info.purchaseToken ?: ""
                val product = info.productId ?: ""
                if (token.isNotBlank() && product.isNotBlank()) {
                    LDLog.e("GooglePayHelper -> postRepairOrder info: $info")
                    this.billingCallback.onRepairInfo(info)
                    PayNotifyManager.getInstance().notifyPayAllowRetry(
                        3, info,
                        ConsumeCheckCallback(info, token), null,
                        RepairNotifyCallback(this, info)
                    )
                } else {
                    LDLog.e("GooglePayHelper -> checkAndNotify: token or productId is null")
                }
            }
        }
    }


    /**
     * Queries details for all given IDs under a single product type; the result travels through
     * postProductDetails and a ProductDetailsTask to the listener.
     */
    fun queryProductDetails(
        productType: ProductType, productList: List<String>,
        listener: BillingCallback,
    ) {
        val products = arrayListOf<QueryProductDetailsParams.Product>()
        productList.forEach { productId ->
            val productDetails = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId).setProductType(productType.value).build()
            products.add(productDetails)
        }
        val productParams = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        billingClient.queryProductDetailsAsync(
            productParams,
        ) { billingResult, productDetails ->
            postProductDetails(
                listener,
                productType,
                billingResult,
                productDetails,
            )
        }
    }

    /**
     * Starts a connection only when the client is not ready, so an already-ready client gets no
     * new setup callback. The method returns true in every case.
     */
    fun connect(listener: LDGooglePayHandler.ConnectionListener): Boolean {
        if (!billingClient.isReady) {
            billingClient.startConnection(BillingStateListener(listener, billingCallback))
        }
        return true
    }

    /**
     * Clears only the pay callback, keeping orderInfo and the billing client. A later purchase
     * update is still processed, but no error or success reaches the old caller.
     */
    fun release() {
        LDLog.e("GooglePayHelper -> release")
        this.callback = null
    }

    /**
     * The callback and order are stored before the checks below, so an error raised by those
     * checks already clears orderInfo and reaches this callback through ErrorTask.
     */
    fun launchPay(activity: Activity, payInfo: LDPayInfo, payCallback: LDPayCallback?) {
        this.callback = payCallback
        //保存这个对象，成功回调页面
        this.orderInfo = payInfo
        //查询商品
        val productId = payInfo.productId
        //判断是否支持该场景
        if (!isProductTypeSupported(payInfo.productType)) {
            // An unsupported subscription type fails with -15 before any query is made.
            postPayRequestError(
                payInfo,
                LDException(-15, "your devices does not support SUBSCRIPTIONS ")
            )
            return
        }
        val productList = listOf(productId)

        // first says whether PRODUCT_DETAILS is supported; second holds the billing result used in
        // the log below.
        val detailsInfo = checkProductDetailsSupport()
        //客户端强制使用该接口
        if (payInfo.useQueryProductDetails && detailsInfo.first) {
            LDLog.e("GooglePayHelper -> use queryProductDetails")
            queryProductDetails(
                productType = payInfo.productType,
                productList = productList,
                listener = ProductDetailsCallback(activity, productId, payInfo, this)
            )
        } else {
            LDLog.e("GooglePayHelper -> use querySkuDetails: ${detailsInfo.second.debugMessage} : ${payInfo.useQueryProductDetails}")
            querySkuDetails(
                productType = payInfo.productType, skuList = productList,
                listener = SkuDetailsCallback(activity, productId, payInfo, this)
            )
        }
    }


    /**
     * Reports the purchase to the billing callback, builds the save info, then either notifies the
     * server or reports success directly.
     */
    private fun handlePurchase(payInfo: LDPayInfo, purchase: Purchase) {
        LDLog.e("GooglePayHelper -> mOrderInfo: ${LDUtil.toJson(payInfo)}")
        LDLog.e("GooglePayHelper -> handlePurchase: $purchase")
        // With a null error this only informs the billing callback; no ErrorTask is queued and
        // orderInfo stays set.
        postPayCallback(payInfo, purchase, null)
        val saveInfo = PayNotifyManager.createSaveInfo(payInfo, purchase)
        // With callNotify, NotifyCallback handles cache cleanup and the final success or error,
        // while the anonymous callback forwards its result to postPayNotify.
        if (payInfo.callNotify) {
            PayNotifyManager.getInstance().notifyPayAllowRetry(3, saveInfo,
                NotifyCallback(purchase, this), null,
                object : LDCallback<LDNotifyInfo> {
                    override fun done(data: LDNotifyInfo?, error: LDException?) {
                        postPayNotify(this@GooglePayHelper, payInfo, purchase, data, error)
                    }
                })
        } else {
            // Without callNotify, PayNotifyTask reports success from the order and save info
            // alone, with no server call.
            runMain(PayNotifyTask(payInfo, saveInfo, this))
        }
    }

    /**
     * Also called with a null error after a successful launch; in that case only the billing
     * callback hears about it and orderInfo is kept.
     */
    internal fun postPayRequestError(info: LDPayInfo?, error: LDException?) {
        LDLog.e("GooglePayHelper -> postPayRequest info: $info , error: $error")
        this.billingCallback.onPayError(info, error)
        if (error != null) {
            this.orderInfo = null
            runMain(ErrorTask(this, error))
        }
    }

    /**
     * Called from onPurchasesUpdated, including for a cancel. With an error, the order is cleared
     * and the pay callback gets onError.
     */
    private fun postPayCallback(info: LDPayInfo?, data: Purchase?, error: LDException?) {
        LDLog.e("GooglePayHelper -> postPayCallback info: $info , purchase: $data , error: $error")
        this.billingCallback.onPayCallback(info, data, error)
        if (error != null) {
            this.orderInfo = null
            runMain(ErrorTask(this, error))
        }

    }

    /**
     * Only SUBS is checked against the client; every other type is treated as supported.
     */
    fun isProductTypeSupported(productType: ProductType): Boolean {
        //判断该存储是否支持谷歌订阅
        if (productType == ProductType.SUBS) {
            val result = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                LDLog.e("your devices does not support SUBSCRIPTIONS：$result")
                return false
            }
        }
        return true
    }

    /**
     * Older SKU query path, used when product details are not requested or not supported; results
     * go through SkuDetailsTask to the listener.
     */
    @Suppress("detekt:DEPRECATION")
    fun querySkuDetails(
        productType: ProductType, skuList: List<String>,
        listener: BillingCallback,
    ) {
        //查询商品
        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setSkusList(skuList).setType(productType.value).build()
        billingClient.querySkuDetailsAsync(
            skuDetailsParams,
        ) { billingResult, skuDetailsList ->
            postSkuDetails(
                listener,
                productType,
                billingResult,
                skuDetailsList,
            )

        }
    }

    /**
     * Requests only transactional in-app messages; the result is delivered through
     * InAppMessageTask.
     */
    fun showInAppMessages(
        activity: Activity,
        listener: LDGooglePayHandler.InAppMessageListener,
    ) {
        //显示交易相关的应用内消息
        val inAppMessageParams = InAppMessageParams
            .newBuilder()
            .addInAppMessageCategoryToShow(
                InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL
            ).build()
        billingClient.showInAppMessages(activity, inAppMessageParams) { inAppMessageResult ->
            postInAppMessage(
                listener,
                inAppMessageResult,
            )

        }
    }

    /**
     * Queries purchase history for one product type; the record list may be null and is passed on
     * as it is.
     */
    fun queryPurchaseHistory(
        type: ProductType,
        listener: LDGooglePayHandler.PurchaseHistoryListener,
    ) {
        val params = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(type.value)
            .build()
        billingClient.queryPurchaseHistoryAsync(
            params
        ) { billingResult: BillingResult, list: MutableList<PurchaseHistoryRecord>? ->
            postPurchaseHistory(
                listener,
                type,
                billingResult,
                list,
            )
        }
    }

    /**
     * Lists current purchases of one type; the result reaches the listener through PurchasesTask.
     */
    fun queryPurchases(productType: ProductType, listener: BillingCallback) {
        val purchesParam = QueryPurchasesParams.newBuilder().setProductType(productType.value)
            .build()
        billingClient.queryPurchasesAsync(purchesParam) { billingResult, list ->
            postPurchases(
                listener,
                productType,
                billingResult,
                list,
            )
        }

    }

    /**
     * 查询已购买的商品并补单
     */
    fun repairOrder(
        appId: String, type: ProductType, callback: LDCallback<Boolean>?,
        businessId: String?,
    ) {
        LDLog.e("GooglePayHelper -> start repairOrder for $appId, $type, $businessId")
        // The anonymous BillingCallback overrides only onPurchases, which is the method
        // PurchasesTask invokes.
        queryPurchases(type, object : BillingCallback {
            override fun onPurchases(
                billingResult: BillingResult, type: ProductType,
                purchases: MutableList<Purchase>,
            ) {
                // A failed query ends the repair with false and an exception; success moves on to
                // repairOrderList.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    repairOrderList(appId, type, purchases, callback, businessId)
                } else {
                    LDLog.e("GooglePayHelper ->  $type repairOrder fail: $billingResult")
                    callback?.done(
                        false,
                        LDException("repairOrder fail: $billingResult")
                    )
                }
            }
        })
    }

    /**
     * Handles each purchase update from the library. A PurchaseUpdateTask with the raw result is
     * always queued before the codes are examined. OK updates are then checked one purchase at a
     * time. A cancel maps to a "Cancel payment" error and any other code to a "Payment fail"
     * error, both carrying the response code.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val error = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            null
        } else {
            LDException(billingResult.responseCode, "onPurchases fail：$billingResult")
        }
        runMain(PurchaseUpdateTask(this, purchases, error))
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK ->
                purchases?.forEach { purchase ->
                    val info = orderInfo
                    if (info != null) {
                        LDLog.e("GooglePayHelper -> mOrderInfo: ${LDUtil.toJson(info)}")
                        LDLog.e("GooglePayHelper -> handlePurchase: $purchase")

                        // Consumable orders are handled whatever their state; other types need
                        // PURCHASED and not yet acknowledged. For example, an acknowledged
                        // subscription gives -10, and a PENDING one gives -11 with the state in
                        // the message.
                        if (info.productType == ProductType.INAPP_CONSUME) {
                            handlePurchase(info, purchase)
                        } else if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            if (!purchase.isAcknowledged) {
                                handlePurchase(info, purchase)
                            } else {
                                postPayCallback(
                                    info, purchase,
                                    LDException(
                                        -10,
                                        "Payment failed"
                                    )
                                )
                            }
                        } else {
                            postPayCallback(
                                info, purchase,
                                LDException(
                                    -11,
                                    "${purchase.purchaseState}:Payment failed"
                                )
                            )
                        }
                    }
                }
            in setOf(BillingClient.BillingResponseCode.USER_CANCELED) -> {
                // Handle an error caused by a user cancelling the purchase flow.
                postPayCallback(
                    orderInfo, null,
                    LDException(billingResult.responseCode, "Cancel payment")
                )
            }

            else -> {
                // Handle any other error codes.
                postPayCallback(
                    orderInfo,
                    null,
                    LDException(billingResult.responseCode, "Payment fail:${billingResult.debugMessage}")
                )
            }
        }
    }

    /**
     * Bridges the client's connection events to a pay listener and the billing callback; both
     * events are handed to runMain.
     */
    class BillingStateListener(
        internal val payListener: LDPayListener,
        internal val billingCallback: BillingCallback,
    ) : BillingClientStateListener {

        /**
         * On disconnect the pay listener is told first, then the billing callback is released.
         */
        override fun onBillingServiceDisconnected() {
            runMain {
                payListener.onDisconnected()
                billingCallback.release()
            }
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            runMain(SetupFinishedTask(billingResult, this))
        }
    }

    /**
     * These helpers take the helper as an explicit argument so the callback and task classes can
     * drive it.
     */
    internal companion object {

        /**
         * Example: offer A with phases of 0 and 4990000 micros and offer B with 1990000 gives A's
         * token, since A's free phase is the lowest. On a tie the earlier offer wins because the
         * comparison is strict.
         */
        fun findCheapestOfferToken(offerList: List<ProductDetails.SubscriptionOfferDetails>): String {
            //返回价格最低的定价阶段所在方案的 offerToken
            var cheapestToken = String()
            if (offerList.isNotEmpty()) {
                var lowestPrice = Long.MAX_VALUE
                for (offer in offerList) {
                    val pricingPhases = offer.pricingPhases
                    for (pricingPhase in pricingPhases.pricingPhaseList) {
                        if (pricingPhase.priceAmountMicros < lowestPrice) {
                            lowestPrice = pricingPhase.priceAmountMicros
                            cheapestToken = offer.offerToken
                        }
                    }
                }
            }
            return cheapestToken
        }

        /**
         * Appends the SDK version and a flag that is 0 in test mode and 1 otherwise. For example,
         * user u1 in live mode becomes u1&v=<version>&e=1.
         */
        fun appendSdkParams(userId: String): String {
            return "$userId&v=${LDPay.getSdkVersion()}&e=${if (LDApi.getInstance().isTestMode()) 0 else 1}"
        }

        /**
         * Builds and launches the product-details billing flow. Subscriptions get an offer token
         * and, when replacing an old purchase, update params. The outcome is reported through
         * postPayRequestError (-14 on failure) and also returned, so the caller can queue
         * onLaunchResult.
         */
        fun launchProductFlow(
            helper: GooglePayHelper,
            activity: Activity, payInfo: LDPayInfo,
            productType: ProductType, productDetail: ProductDetails,
        ): BillingResult {
            val productDetailsParamsList = arrayListOf<BillingFlowParams.ProductDetailsParams>()
            val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            if (productType == ProductType.SUBS) {
                val basePlanId = payInfo.basePlanId
                val subDetails = productDetail.subscriptionOfferDetails
                if (subDetails != null) {
                    // A basePlanId selects the first offer of that plan. Without one, the cheapest
                    // offer is used; if the product has no subscription offers, no token is set.
                    val offerToken = if (basePlanId != null) {
                        val basicPlanList = subDetails.filter {
                            it.basePlanId == basePlanId
                        }
                        if (basicPlanList.isNotEmpty()) {
                            basicPlanList[0].offerToken
                        } else {
                            //未找到对应的基础方案时使用价格最低的方案
                            findCheapestOfferToken(subDetails)
                        }
                    } else {
                        findCheapestOfferToken(subDetails)
                    }
                    productDetailsParams.setOfferToken(offerToken)
                }
            }
            productDetailsParams.setProductDetails(productDetail)
            productDetailsParamsList.add(productDetailsParams.build())
            // The account field carries appendSdkParams(userId) and the profile field carries the
            // order ID.
            val billingFlowParamsBuilder = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(appendSdkParams(payInfo.userId))
                .setObfuscatedProfileId(payInfo.orderId)
                .setIsOfferPersonalized(true)
            val oldPurchaseToken = payInfo.oldPurchaseToken
            // Update params are added only for subscriptions that name an old purchase token; the
            // replacement mode and original external transaction ID are optional.
            if (productType == ProductType.SUBS && oldPurchaseToken != null) {
                val updateParamsBuilder =
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(oldPurchaseToken)
                val replacementMode = payInfo.replacementMode
                if (replacementMode != null) {
                    val mode = replacementMode.toInt()
                    LDLog.e("GooglePayHelper -> launchBillingFlow mode: $mode")
                    updateParamsBuilder.setSubscriptionReplacementMode(mode)
                }
                val externalTransactionId = payInfo.externalTransactionId
                if (externalTransactionId != null) {
                    updateParamsBuilder.setOriginalExternalTransactionId(externalTransactionId)
                }
                billingFlowParamsBuilder.setSubscriptionUpdateParams(updateParamsBuilder.build())
            }
            val billingFlowParams = billingFlowParamsBuilder.build()
            val billingResult = helper.billingClient.launchBillingFlow(activity, billingFlowParams)
            // postPayRequestError runs on both outcomes: with a -14 error on failure, or with null
            // on success, so the billing callback always gets onPayError.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                helper.postPayRequestError(
                    payInfo,
                    LDException(
                        -14,
                        "${billingResult.responseCode}:Payment failed：${billingResult.debugMessage}"
                    )
                )
            } else {
                helper.postPayRequestError(payInfo, null)
            }
            return billingResult
        }

        /**
         * Wraps a launch result in a PayCallbackTask, with an error only when the response is not
         * OK. This runs after launch*Flow has already reported through postPayRequestError.
         */
        fun postLaunchResult(
            helper: GooglePayHelper,
            payInfo: LDPayInfo, details: Any,
            billingResult: BillingResult,
        ) {
            var error: LDException? = null
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                error = LDException(
                    billingResult.responseCode,
                    "${"onLaunchBillingFlow"} fail: ${billingResult.debugMessage}"
                )
            }
            runMain(PayCallbackTask(helper, payInfo, details, error))
        }

        /**
         * SKU counterpart of launchProductFlow: no offer token or subscription update params, and
         * -9 as the failure code.
         */
        @Suppress("detekt:DEPRECATION")
        fun launchSkuFlow(
            helper: GooglePayHelper,
            activity: Activity, payInfo: LDPayInfo,
            skuDetails: SkuDetails,
        ): BillingResult {
            val billingFlowParamsBuilder = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setObfuscatedAccountId(appendSdkParams(payInfo.userId))
                .setObfuscatedProfileId(payInfo.orderId)
            val billingFlowParams = billingFlowParamsBuilder.build()
            val billingResult = helper.billingClient.launchBillingFlow(activity, billingFlowParams)
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                helper.postPayRequestError(
                    payInfo,
                    LDException(
                        -9,
                        "${billingResult.responseCode}:Payment failed：${billingResult.debugMessage}"
                    )
                )
            } else {
                helper.postPayRequestError(payInfo, null)
            }
            return billingResult
        }

        /**
         * Completes a purchase: clears orderInfo, then calls onSuccess directly rather than
         * through runMain.
         */
        fun postPayNotifySuccess(helper: GooglePayHelper, info: LDNotifyInfo) {
            helper.orderInfo = null
            helper.callback?.onSuccess(PayType.GOOGLE, info)
        }

        /**
         * A null error does nothing; otherwise the order is cleared and the pay callback gets
         * onError through ErrorTask.
         */
        fun postFatalError(helper: GooglePayHelper, error: LDException?) {
            if (error != null) {
                helper.orderInfo = null
                runMain(ErrorTask(helper, error))
            }
        }

        /**
         * Always informs the billing callback. Only an error also clears the order and queues
         * ErrorTask; success leaves orderInfo and the pay callback untouched here.
         */
        fun postPayNotify(
            helper: GooglePayHelper, info: LDPayInfo, data: Purchase,
            notifyInfo: LDNotifyInfo?, error: LDException?,
        ) {
            LDLog.e("GooglePayHelper -> postPayNotify info: $info , purchase: $data , data: $notifyInfo , error: $error")
            helper.billingCallback.onPayNotify(info, data, notifyInfo, error)
            if (error != null) {
                helper.orderInfo = null
                runMain(ErrorTask(helper, error))
            }
        }

        /**
         * Repair results only reach the billing callback; orderInfo and the pay callback are never
         * touched.
         */
        fun postRepairNotify(
            helper: GooglePayHelper, info: LDSaveInfo,
            notifyInfo: LDNotifyInfo?, error: LDException?,
        ) {
            LDLog.e("GooglePayHelper -> postRepairNotify info: $info , data: $notifyInfo , error: $error")
            helper.billingCallback.onRepairNotify(info, notifyInfo, error)
        }

        /**
         * Keeps only PURCHASED purchases, collects their tokens and asks PayNotifyManager to query
         * them for the app and business. Example: three purchases with one PENDING send two
         * tokens. If no tokens remain, the checker receives the callback and the method returns.
         */
        fun repairOrderList(
            appId: String, type: ProductType,
            purchases: List<Purchase>, callback: LDCallback<Boolean>?,
            businessId: String?,
        ) {
            LDLog.e("GooglePayHelper -> repairOrderList：$appId, $type, $businessId, list = $purchases")
            val result = mutableListOf<Purchase>()
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    result.add(purchase)
                }
            }
            val tokenList =
                arrayListOf<String>().apply { result.forEach { add(it.purchaseToken) } }
            if (!ParamChecker.checkNotEmptyWithCallback(tokenList, "tokenList", callback)) {
                return
            }
            LDLog.e("GooglePayHelper -> repairOrderList：$appId, $type, $businessId, tokenList = $purchases")
            PayNotifyManager.getInstance().queryProducts(appId, type, tokenList, callback, businessId)
        }

        /**
         * The post* helpers below wrap library results in task objects and pass them to runMain,
         * so listeners are invoked from the task rather than inside the library callback.
         */
        private fun postSkuDetails(
            listener: BillingCallback, productType: ProductType,
            billingResult: BillingResult, skuList: List<SkuDetails>?,
        ) {
            runMain(SkuDetailsTask(listener, billingResult, productType, skuList))
        }

        private fun postProductDetails(
            listener: BillingCallback, productType: ProductType,
            billingResult: BillingResult,
            productList: MutableList<ProductDetails>,
        ) {
            runMain(ProductDetailsTask(listener, billingResult, productType, productList))
        }

        private fun postPurchaseHistory(
            listener: LDGooglePayHandler.PurchaseHistoryListener, productType: ProductType,
            billingResult: BillingResult, purchaseList: MutableList<PurchaseHistoryRecord>?,
        ) {
            runMain(PurchaseHistoryTask(listener, billingResult, productType, purchaseList))
        }

        private fun postPurchases(
            listener: BillingCallback, productType: ProductType,
            billingResult: BillingResult, purchaseList: MutableList<Purchase>,
        ) {
            runMain(PurchasesTask(listener, billingResult, productType, purchaseList))
        }

        private fun postInAppMessage(
            listener: LDGooglePayHandler.InAppMessageListener,
            inAppMessageResult: InAppMessageResult,
        ) {
            runMain(InAppMessageTask(listener, inAppMessageResult))
        }

    }

    /**
     * Returns the support flag together with the raw result, so launchPay can log why it fell back
     * to SKU details.
     */
    fun checkProductDetailsSupport(): Pair<Boolean, BillingResult> {
        val result = billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            LDLog.e("your devices does not support PRODUCT_DETAILS：$result")
            return Pair(false, result)
        }
        return Pair(true, result)
    }

}
