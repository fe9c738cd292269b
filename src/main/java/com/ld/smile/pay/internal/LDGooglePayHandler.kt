/*
 * Wraps one GooglePayHelper so that every billing call waits for a live connection. Calls made
 * while disconnected are queued, one connect starts for the whole queue, and when it reports, each
 * runs with its error or null. Query results pass through deliver, which turns a response code
 * other than OK into an LDException. The helper's order-step events feed a PayTracker, and
 * connection changes go to listeners kept in the companion and shared by every handler.
 */
package com.ld.smile.pay.internal

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.InAppMessageResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDPayCallback
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.LDPayListener
import com.ld.smile.pay.LDSaveInfo
import com.ld.smile.pay.ProductType
import com.ld.smile.pay.check.ParamChecker
import com.ld.smile.pay.track.PayTracker
import com.ld.smile.util.LDLog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Google billing behind LDGooglePay: one GooglePayHelper on the Billing client. Each call runs
 * once the client is connected (connecting first when it isn't), and its result goes to its
 * callback; the order steps go to the pay tracker, the connection to the added LDPayListeners.
 * A purchase completes only when the pay server confirms it (GooglePayHelper, PayNotifyManager).
 */
class LDGooglePayHandler {

    /**
     * These marker interfaces name a role and add nothing to their parent type.
     */
    interface ConnectionListener : LDPayListener

    interface PayResultListener : BillingCallback

    interface PurchaseHistoryListener : BillingCallback

    interface InAppMessageListener : BillingCallback

    private val tracker = PayTracker()

    /**
     * Only five events are forwarded from the helper; the rest fall to BillingCallback's empty
     * defaults.
     */
    private val helper = GooglePayHelper(object : PayResultListener {
        override fun onPayError(info: LDPayInfo?, error: LDException?) {
            // Both a launch failure and a launch success are recorded as the tracker's pay-request
            // step, and only when the order info is known.
            info?.let { tracker.onPayRequest(it, error) }
        }

        override fun onPayCallback(payInfo: LDPayInfo?, purchase: Purchase?, e: LDException?) =
            tracker.onPayCallback(payInfo, purchase, e)

        override fun onPayNotify(payInfo: LDPayInfo, purchase: Purchase, notifyInfo: LDNotifyInfo?, e: LDException?) =
            tracker.onPayNotify(payInfo, purchase, notifyInfo, e)

        // The helper's repair-info event is recorded as the tracker's repair-order step.
        override fun onRepairInfo(info: LDSaveInfo) = tracker.onRepairOrder(info)

        override fun onRepairNotify(saveInfo: LDSaveInfo, notifyInfo: LDNotifyInfo?, e: LDException?) =
            tracker.onRepairNotify(saveInfo, notifyInfo, e)
    })

    /**
     * Set once the Billing client is created and never reset, so each handler creates its client
     * only once.
     */
    private var initialized = false

    /**
     * Written by the connection callbacks and read by each new call.
     */
    @Volatile
    private var connected = false

    /** Calls waiting for the connection; they run (or fail) when it is set up. */
    private val pending = mutableListOf<(LDException?) -> Unit>()

    fun init(context: Context, callback: LDCallback<Boolean>?) {
        if (!initialized) {
            // The client is given the application context, not the context passed in.
            helper.initBillingClient(context.applicationContext)
            initialized = true
        }
        // The callback gets true and a null error once connected, or false and the connection
        // error.
        whenConnected { error -> callback?.done(error == null, error) }
    }

    /**
     * Runs [action] at once when connected; else connects, and runs it with the connection's
     * error (null once set up). Cached orders that the pay server hasn't confirmed are sent again
     * on each new connection.
     */
    private fun whenConnected(action: (LDException?) -> Unit) {
        // Without init there is no client to connect, so the action fails at once, on the caller's
        // thread.
        if (!initialized) {
            action(LDException("LDGooglePay.init has not been called"))
            return
        }
        if (connected) {
            action(null)
            return
        }
        // Only the first waiting action starts a connect; later ones join the list and run when
        // that same connect reports. For example, three queries made while disconnected lead to
        // one connect and three callbacks.
        val first = pending.isEmpty()
        pending += action
        if (!first) return
        helper.connect(object : ConnectionListener {
            override fun onConnection(error: LDException?) {
                LDLog.e("LDGooglePayHandler -> onConnection: $error")
                // The flag is set before listeners and waiting actions run, so after a success an
                // action that starts another call runs it at once.
                connected = error == null
                listeners.forEach { it.onConnection(error) }
                // The cached-order resend starts before the waiting actions run.
                if (connected) helper.checkAndNotifyCachedOrders()
                // The list is copied and cleared first, so an action that queues a new call after
                // a failure starts a fresh connect instead of being dropped with this batch.
                val waiting = pending.toList()
                pending.clear()
                waiting.forEach { it(error) }
            }

            override fun onDisconnected() {
                // Only the flag is cleared; the next call through whenConnected connects again.
                connected = false
                listeners.forEach { it.onDisconnected() }
            }
        })
    }

    fun startPay(activity: ComponentActivity, payInfo: LDPayInfo, callback: LDPayCallback) {
        // A false check ends the call before any connect is attempted.
        if (!ParamChecker.checkGoogleAvailable(activity, callback)) return
        whenConnected { error ->
            if (error != null) callback.onError(error) else helper.launchPay(activity, payInfo, callback)
        }
    }

    fun queryProductDetails(productType: ProductType, itemIds: List<String>, callback: LDCallback<List<ProductDetails>>?) {
        whenConnected { error ->
            if (error != null) callback?.done(null, error)
            else helper.queryProductDetails(productType, itemIds, object : BillingCallback {
                // Each query takes only its own event from the helper and passes it to deliver.
                override fun onProductDetails(billingResult: BillingResult, productType: ProductType, productDetailsList: MutableList<ProductDetails>) =
                    deliver(billingResult, productDetailsList, callback)
            })
        }
    }

    fun querySkuDetails(productType: ProductType, itemIds: List<String>, callback: LDCallback<List<SkuDetails>>?) {
        whenConnected { error ->
            if (error != null) callback?.done(null, error)
            else helper.querySkuDetails(productType, itemIds, object : BillingCallback {
                override fun onSkuDetails(billingResult: BillingResult, productType: ProductType, skuDetailsList: List<SkuDetails>?) =
                    deliver(billingResult, skuDetailsList, callback)
            })
        }
    }

    fun queryPurchasesAsync(productType: ProductType, callback: LDCallback<List<Purchase>>?) {
        whenConnected { error ->
            if (error != null) callback?.done(null, error)
            else helper.queryPurchases(productType, object : BillingCallback {
                override fun onPurchases(billingResult: BillingResult, type: ProductType, purchases: MutableList<Purchase>) =
                    deliver(billingResult, purchases, callback)
            })
        }
    }

    fun queryPurchaseHistoryAsync(productType: ProductType, callback: LDCallback<List<PurchaseHistoryRecord>>?) {
        whenConnected { error ->
            if (error != null) callback?.done(null, error)
            else helper.queryPurchaseHistory(productType, object : PurchaseHistoryListener {
                override fun onPurchaseHistory(billingResult: BillingResult, list: MutableList<PurchaseHistoryRecord>?) =
                    deliver(billingResult, list, callback)
            })
        }
    }

    /** The callback gets the purchase token of a purchase the message was about, if any. */
    fun showInAppMessage(activity: Activity, callback: LDCallback<String>?) {
        whenConnected { error ->
            if (error != null) callback?.done(null, error)
            else helper.showInAppMessages(activity, object : InAppMessageListener {
                override fun onInAppMessage(result: InAppMessageResult) {
                    // Only the purchase token is passed on, never an error, whatever the result's
                    // response code; the token may be null.
                    callback?.done(result.purchaseToken, null)
                }
            })
        }
    }

    /**
     * Repairs without a user id, passing null as uid.
     */
    fun repairOrder(oid: String, payType: ProductType, callback: LDCallback<Boolean>?) =
        repairOrder(oid, payType, callback, null)

    fun repairOrder(oid: String, payType: ProductType, callback: LDCallback<Boolean>?, uid: String?) {
        // A connection error reaches the callback as false with that error.
        whenConnected { error ->
            if (error != null) callback?.done(false, error) else helper.repairOrder(oid, payType, callback, uid)
        }
    }

    /**
     * Goes straight to GooglePayHelper's companion function without waiting for a connection; a
     * null purchase list is passed as empty.
     */
    fun repairOrderList(oid: String, payType: ProductType, purchaseList: List<Purchase>?, callback: LDCallback<Boolean>?, uid: String?) {
        GooglePayHelper.repairOrderList(oid, payType, purchaseList.orEmpty(), callback, uid)
    }

    private fun <T> deliver(billingResult: BillingResult, list: List<T>?, callback: LDCallback<List<T>>?) {
        // Any code but OK is an error; for example, response code 7 gives null data and
        // LDException(7, debugMessage).
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // On OK a null list becomes empty, so a success never delivers null.
            callback?.done(list.orEmpty(), null)
        } else {
            callback?.done(null, LDException(billingResult.responseCode, billingResult.debugMessage))
        }
    }

    companion object {
        /**
         * Kept in the companion, so all handlers share these listeners; copy-on-write lets the
         * connection callbacks iterate while others add or remove.
         */
        private val listeners = CopyOnWriteArrayList<LDPayListener>()

        @JvmStatic
        fun addListener(listener: LDPayListener) {
            // A listener that is already present is not added again.
            listeners.addIfAbsent(listener)
        }

        @JvmStatic
        fun removeListener(listener: LDPayListener) {
            listeners.remove(listener)
        }
    }
}
