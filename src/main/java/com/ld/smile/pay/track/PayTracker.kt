/*
 * Receives billing lifecycle callbacks and records each one as an analytics event through
 * LDSdk.trackEvent. Every handler follows the same order: store the user IDs on the inherited
 * builder, build the stage bundle, then send it under a TrackEvent name. Because the IDs live in
 * shared builder state, setUserIds must run before each build. Any exception is caught and logged,
 * so a tracking failure does not propagate back into the billing flow.
 */
package com.ld.smile.pay.track

import android.text.TextUtils
import com.android.billingclient.api.Purchase
import com.ld.smile.LDSdk
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.LDSaveInfo
import com.ld.smile.pay.internal.BillingCallback
import com.ld.smile.util.LDLog

/**
 * 支付打点类
 */
class PayTracker : PayBundleBuilder(), BillingCallback {

    override fun onPayRequest(payInfo: LDPayInfo, e: LDException?) {
        try {
            setUserIds(payInfo.userId, payInfo.platformUserId)
            val bundle = buildPayInfoBundle(payInfo, e)
            LDSdk.trackEvent(TrackEvent.PAY_REQUEST.eventName(), bundle)
        } catch (e: Exception) {
            e.printStackTrace()
            LDLog.e("LDPayTrack-> onPayRequest error:$e")
        }
    }

    override fun onPayCallback(
        payInfo: LDPayInfo?, purchase: Purchase?, e: LDException?
    ) {
        try {
            // A payment callback without an app user ID is logged and not tracked;
            // TextUtils.isEmpty treats null and "" alike.
            if (TextUtils.isEmpty(payInfo?.userId)) {
                LDLog.e("LDPayTrack-> onPayCallback fail: appUserId is null")
                return
            }
            setUserIds(payInfo?.userId, payInfo?.platformUserId)
            val bundle = buildPayPurchaseBundle(payInfo, purchase, e)
            LDSdk.trackEvent(TrackEvent.PAY_CALLBACK.eventName(), bundle)
        } catch (e: Exception) {
            e.printStackTrace()
            LDLog.e("LDPayTrack-> onPayCallback error:$e")
        }
    }

    override fun onPayNotify(
        payInfo: LDPayInfo, purchase: Purchase, notifyInfo: LDNotifyInfo?, e: LDException?
    ) {
        try {
            setUserIds(payInfo.userId, payInfo.platformUserId)
            val bundle = buildNotifyBundle(payInfo, purchase, notifyInfo, e)
            LDSdk.trackEvent(TrackEvent.PAY_NOTIFY.eventName(), bundle)
        } catch (e: Exception) {
            e.printStackTrace()
            LDLog.e("LDPayTrack-> onPayNotify error:$e")
        }
    }

    override fun onRepairOrder(saveInfo: LDSaveInfo) {
        try {
            // Repair data carries no platform user ID. Passing null clears any value left from an
            // earlier payment event, so platform_uid is omitted.
            setUserIds(saveInfo.uid, null)
            val bundle = buildSaveBundle(saveInfo)
            LDSdk.trackEvent(TrackEvent.ORDER_REISSUE.eventName(), bundle)
        } catch (e: Exception) {
            e.printStackTrace()
            LDLog.e("LDPayTrack-> onRepairOrder error:$e")
        }
    }

    override fun onRepairNotify(saveInfo: LDSaveInfo, notifyInfo: LDNotifyInfo?, e: LDException?) {
        try {
            setUserIds(saveInfo.uid, null)
            val bundle = buildSaveNotifyBundle(saveInfo, notifyInfo, e)
            // Repair notifications are sent under the same event name as regular notifications;
            // their bundles differ in having no app IDs.
            LDSdk.trackEvent(TrackEvent.PAY_NOTIFY.eventName(), bundle)
        } catch (e: Exception) {
            e.printStackTrace()
            LDLog.e("LDPayTrack-> onRepairNotify error:$e")
        }
    }
}
