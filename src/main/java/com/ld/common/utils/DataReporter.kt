/*
 * Sends analytics events to Firebase Analytics and to Adjust. init must run first so that the
 * Firebase instance is set and the Adjust SDK is started; reportWithFirebase silently skips
 * Firebase while firebaseAnalytics is null. Adjust events are built from a SpecialEvent's
 * adJustCode. In sendAdjustEvent and trackSpecialEvent, the uid from the LoginHelper service is
 * attached as the callback id and as a callback parameter. reportFirstLaunch combines both paths
 * behind a persisted flag.
 */
package com.ld.common.utils

import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.google.firebase.analytics.FirebaseAnalytics
import com.ld.common.event.SpecialEvent
import service.LoginHelper
import service.ServiceLocator
import constants.CacheKeys
import settings.AppSettings

object DataReporter {
    /**
     * Volatile so that a value set by init on one thread is seen by reporters on other threads; it
     * stays null until init runs.
     */
    @Volatile
    var firebaseAnalytics: FirebaseAnalytics? = null;

    const val TAG = "DataReportUtils"

    fun init(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val config = AdjustConfig(
            context, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION
        )
        config.setLogLevel(LogLevel.SUPPRESS)
        Adjust.initSdk(config)
    }

    fun reportFirstLaunch(uid: String) {
        val prefs: AppSettings = AppSettings.getInstance()
        val key = CacheKeys.ID_CREATED_REPORTED
        val value = false
        val reported: Boolean = prefs.getBoolean(key, value)
        // The flag is written before reporting, so the id_created events go out at most once for
        // as long as the stored setting persists.
        if (!reported) {
            AppSettings.getInstance().putBoolean(key, true)
            trackSpecialEvent(SpecialEvent.ID_CREATED)
            reportWithFirebase("id_created", null)
        }
    }


    /**
     * 报告事件
     * @param key: 事件名
     * @param params: 事件参数
     */
    @JvmStatic
    fun reportWithFirebase(key: String?, params: Bundle? = Bundle()) {
        LogUtils.debug(TAG, "reportWithFirebase key: $key, bundle: $params")
        // A null key or an uninitialized instance sends nothing to Firebase, but the debug line
        // above is still written.
        key?.let { firebaseAnalytics?.logEvent(it, params) }
    }

    /**
     * 报告事件
     * @param adJustEvent: Adjust事件
     */
    fun sendAdjustEvent(adJustEvent: AdjustEvent) {
        val uid = ServiceLocator.get(LoginHelper::class.java).getUid()
        adJustEvent.setCallbackId(uid)
        adJustEvent.addCallbackParameter("uid", uid)
        Adjust.trackEvent(adJustEvent)
        LogUtils.debug(TAG, "sendAdjustEvent, uid: $uid, event: $adJustEvent")
    }

    /**
     * 报告事件
     * @param event: Adjust事件
     */
    @JvmStatic
    fun trackSpecialEvent(event: SpecialEvent) {
        val adjustEvent = AdjustEvent(event.adJustCode)
        val uid = ServiceLocator.get(LoginHelper::class.java).getUid()
        adjustEvent.apply {
            setCallbackId(uid)
            addCallbackParameter("uid", uid)
        }
        LogUtils.debug(TAG, "adjust report event : ${event.adJustCode}")
        Adjust.trackEvent(adjustEvent)
    }

    /**
     * 报告营收事件
     * @param event: Adjust事件
     * @param currency: 货币类型
     * @param amount: 金额
     * @param orderId: 订单id
     */
    @JvmStatic
    fun trackRevenueEvent(event: SpecialEvent, currency: String, amount: Double, orderId: String) {
        LogUtils.debug(
            TAG,
            "event:$event, currency:$currency, amount:$amount, orderId:$orderId"
        )
        val adjustEvent = AdjustEvent(event.adJustCode)
        adjustEvent.setRevenue(amount, currency)
        // An empty orderId leaves the event without an order id and without the orderId callback
        // parameter; revenue is still set.
        if (orderId.isNotEmpty()) {
            adjustEvent.setOrderId(orderId)
            adjustEvent.addCallbackParameter("orderId", orderId)
        }
        LogUtils.info(
            TAG,
            "adjust report event : ${event.adJustCode}, currency: $currency, amount: $amount, orderId: $orderId"
        )
        Adjust.trackEvent(adjustEvent)
    }
}
