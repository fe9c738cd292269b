/*
 * Single entry object for the pay SDK. The four query methods pass their arguments, including the
 * nullable callback, unchanged to the PayNotifyManager singleton, which produces and delivers the
 * results. openPlayStoreSubscriptions opens a Play Store subscriptions page from the current top
 * activity. Both tracking methods check the required ids, build a Bundle and send it through
 * LDSdk.trackEvent. They log any exception instead of throwing it.
 */
package com.ld.smile.pay

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.os.bundleOf

import com.ld.smile.LDSdk
import com.ld.smile.internal.LDCallback
import com.ld.smile.pay.check.ParamChecker
import com.ld.smile.pay.internal.PayNotifyManager
import com.ld.smile.pay.track.PayTracker
import com.ld.smile.pay.track.TrackEvent
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil

import rf.ExposedApi

/**
 * Pay sdk入口
 *
 */
object LDPay {
    /**
     * Used when no sku is given; it opens the general subscriptions list rather than one product.
     */
    private const val PLAY_STORE_SUBSCRIPTION_URL =
        "https://play.google.com/store/account/subscriptions"
    /**
     * The first %s takes the sku and the second the package name. For example, sku "gold" and
     * package "com.example.app" give ...subscriptions?sku=gold&package=com.example.app.
     */
    private const val PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL =
        "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"

    /** 获取sdk版本 */
    @ExposedApi
    @JvmStatic
    fun getSdkVersion() = "1.1.4"

    /**
     * 查询汇率信息
     *
     * @param appUserId        APP用户id
     * @param platformUserId   平台用户id
     * @param fromCurrency     ISO代码
     * @param toCurrency       ISO代码
     * @param payAmount        充值金额
     * @param payChannels      支付渠道列表
     */
    @ExposedApi
    @JvmStatic
    fun exchange(
        appUserId: String,
        platformUserId: String,
        fromCurrency: String,
        toCurrency: String,
        payAmount: String,
        payChannels: List<String>,
        callback: LDCallback<LDExchangeInfo>?
    ) {
        // The result or failure reaches the caller only through the callback, which may be null.
        PayNotifyManager.getInstance().exchangeCurrency(
            appUserId, platformUserId, fromCurrency, toCurrency,
            payAmount, payChannels, callback
        )
    }

    /**
     * 查询用户当前等级信息
     *
     * @param appUserId     APP用户id
     */
    @ExposedApi
    @JvmStatic
    fun queryGrades(
        appUserId: String,
        platformUserId: String? = null,
        callback: LDCallback<List<LDGradeQueryInfo>>?,
        payChannel: String? = null
    ) {
        // The parameters have defaults but there is no @JvmOverloads, so Java callers must pass
        // all four. Kotlin callers can skip platformUserId and payChannel by naming the callback
        // argument.
        PayNotifyManager.getInstance()
            .queryGradeInfo(appUserId, platformUserId, callback, payChannel)
    }

    /**
     * 查询支持的支付渠道列表
     *
     * @param appUserId      APP用户id
     * @param platformUserId 平台用户id
     * @param payCurrency    默认ISO代码
     * @param appProductId   APP商品id
     * @param payChannels    支付渠道列表
     */
    @ExposedApi
    @JvmStatic
    fun queryChannels(
        appUserId: String, platformUserId: String, payCurrency: String, appProductId: String,
        payChannels: List<String>, callback: LDCallback<Map<String, LDChannelQueryInfo>>?
    ) {
        PayNotifyManager.getInstance().queryChannelInfos(
            appUserId, platformUserId, payCurrency,
            appProductId, payChannels, callback
        )
    }

    /**
     * 查询商品列表
     *
     * @param appUserId      APP用户id
     * @param platformUserId 平台用户id
     * @param memberGrade    当前会员等级
     * @param payChannel     支付渠道
     * @param appProductId   APP商品id
     */
    @ExposedApi
    @JvmStatic
    fun queryGradesByProductId(
        appUserId: String, platformUserId: String? = null, memberGrade: Long? = null,
        payChannel: String? = null, appProductId: String? = null,
        callback: LDCallback<List<LDGradeProductInfo>>?
    ) {
        // Every filter after appUserId may be null, and each is forwarded as given, null included.
        PayNotifyManager.getInstance().queryGradeProducts(
            appUserId, platformUserId, memberGrade,
            payChannel, appProductId, callback
        )
    }

    /**
     * 打开订阅页面
     *
     * @param sku 商品SKU
     */
    @ExposedApi
    @JvmStatic
    fun openPlayStoreSubscriptions(sku: String?) {
        val activity = LDUtil.getTopActivity()
        // Nothing is opened when the check fails; null is passed as its second argument.
        if (!ParamChecker.checkGoogleAvailable(activity, null)) return
        // A non-null sku selects the deeplink for that product; a null sku falls back to the plain
        // subscriptions URL.
        val url = if (sku != null) String.format(
            PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL,
            sku, activity!!.packageName
        ) else
            PLAY_STORE_SUBSCRIPTION_URL
        val newIntent =
            Intent()
        newIntent.action = Intent.ACTION_VIEW
        newIntent.data = Uri.parse(url)
        // There is no try/catch here, so an exception from startActivity, such as
        // ActivityNotFoundException, reaches the caller.
        activity!!.startActivity(newIntent)
    }

    /**
     * 商品展示埋点
     * @param appUserId APP用户id
     * @param platformUserId 平台用户id
     * @param appGoodsId 您给定的商城内商品id
     * @param platformGoodsId 其他平台商品id，如果没有可传空
     */
    @ExposedApi
    @JvmStatic
    fun trackGoodsDisplay(
        appUserId: String,
        platformUserId: String?,
        appGoodsId: String,
        platformGoodsId: String?
    ) {
        val tracker = PayTracker()
        try {
            // appUserId and appGoodsId are non-null types, so only an empty string is rejected;
            // the event is then logged and dropped.
            if (appUserId.isEmpty()) {
                LDLog.e("LDPayTrack-> onGoodsDisplay fail: appUserId is null")
                return
            }
            if (appGoodsId.isEmpty()) {
                LDLog.e("LDPayTrack-> onGoodsDisplay fail: appGoodsId is null")
                return
            }
            // platformUserId and platformGoodsId may be null and are stored as null entries under
            // their keys.
            val payEventBundle: Bundle = bundleOf(
                "app_goods_id" to appGoodsId,
                "app_uid" to appUserId,
                "platform_uid" to platformUserId,
                "platform_goods_id" to platformGoodsId,
                "sdk_version" to getSdkVersion()
            )
            // The event name comes from TrackEvent.GOODS_DISPLAY, and the bundle carries the SDK
            // version string.
            LDSdk.trackEvent(TrackEvent.GOODS_DISPLAY.eventName(), payEventBundle)
        } catch (e: Exception) {
            // Any exception from building or sending the event is logged here and never rethrown.
            LDLog.e("LDPayTrack-> onGoodsDisplay error: $e")
        }
    }

    /**
     * 下单事件埋点
     * @param event 支付事件，error为null时必须带有appOrderId
     */
    @ExposedApi
    @JvmStatic
    fun trackOrderCheckOut(
        event: LDPayEvent,
    ) {
        val tracker = PayTracker()
        try {
            // Both null and "" are rejected, because these event fields are nullable.
            if (event.appUserId.isNullOrEmpty()) {
                LDLog.e("LDPayTrack-> onOrderCheckOut fail: appUserId is null")
                return
            }
            if (event.appGoodsId.isNullOrEmpty()) {
                LDLog.e("LDPayTrack-> onOrderCheckOut fail: appGoodsId is null")
                return
            }
            // An order id is required only for a successful checkout. For example, an event with
            // error set and no appOrderId is still tracked.
            if (event.error == null && event.appOrderId.isNullOrEmpty()) {
                LDLog.e("LDPayTrack-> onOrderCheckOut fail: appOrderId is null")
                return
            }
            // The ids are set on the tracker before the bundle is built from the same event.
            tracker.setUserIds(event.appUserId, event.platformUserId)
            val payEventBundle: Bundle = tracker.buildPayEventBundle(event)
            LDSdk.trackEvent(TrackEvent.ORDER_CHECKOUT.eventName(), payEventBundle)
        } catch (e: Exception) {
            // The failure is swallowed after logging, as in trackGoodsDisplay.
            LDLog.e("LDPayTrack-> onOrderCheckOut error: $e")
        }
    }
}
