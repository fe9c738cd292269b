/*
 * Turns payment-flow data into analytics Bundles, one builder per stage: request, checkout event,
 * purchase result, server notify, order repair and repair notify. Every public builder goes
 * through buildBundle, which reads the user IDs stored by setUserIds, so callers must set those
 * first; they stay on the instance until the next setUserIds call. Most stage builders then add a
 * stage-specific boolean that is true exactly when no exception was passed in. buildSaveBundle
 * adds no such flag.
 */
package com.ld.smile.pay.track

import android.os.Bundle
import androidx.core.os.bundleOf
import com.android.billingclient.api.Purchase
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDPayEvent
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.LDSaveInfo

/**
 * 支付打点构建类
 */
abstract class PayBundleBuilder {

    /**
     * Read by every buildBundle call. A null appUid is sent as an empty app_uid, while a null
     * platformUid leaves platform_uid out of the bundle.
     */
    private var appUid: String? = null
    private var platformUid: String? = null

    /**
     * 设置用户ID
     */
    fun setUserIds(appUid: String?, platformUid: String?) {
        // Both IDs are overwritten together, so passing null for platformUid clears any ID left
        // from an earlier call.
        this.appUid = appUid
        this.platformUid = platformUid
    }

    /**
     * 构建支付请求打点参数
     */
    fun buildPayInfoBundle(payInfo: LDPayInfo, e: LDException?): Bundle {
        // A missing appProductId is sent as an empty string, so app_goods_id is always present for
        // this stage, unlike the fields that are skipped when null; the quantity here is fixed at
        // 1.
        val bundle = buildBundle(
            payInfo.appProductId ?: "", payInfo.platformProductId,
            payInfo.appOrderId, payInfo.orderId, 1, payInfo.productId, payInfo.basePlanId,
            errCode = e?.code, errMsg = e?.message
        )
        return bundle.also {
            it.putBoolean("request_success", e == null)
        }
    }

    /**
     * 构建支付事件打点参数
     */
    fun buildPayEventBundle(payEvent: LDPayEvent): Bundle {
        val bundle = buildBundle(
            payEvent.appGoodsId, payEvent.platformGoodsId, payEvent.appOrderId,
            payEvent.platformOrderId, payEvent.goodsQuality,
            errCode = payEvent.error?.code,
            errMsg = payEvent.error?.message?.also {
                payEvent.error?.cause?.toString()
            },
            remark = payEvent.remark
        )
        return bundle.also {
            it.putBoolean("checkout_success", payEvent.error == null)
        }
    }

    /**
     * 构建支付回调打点参数
     */
    fun buildPayPurchaseBundle(
        payInfo: LDPayInfo?, purchase: Purchase?,
        e: LDException?
    ): Bundle {
        // purchase may be null; then goods_quantity falls back to 1 in buildBundle, and
        // ipa_goods_id and transaction_id are omitted. Only the first product of a multi-product
        // purchase is recorded.
        val bundle = buildBundle(
            payInfo?.appProductId ?: "", payInfo?.platformProductId, payInfo?.appOrderId,
            payInfo?.orderId, purchase?.quantity,
            purchase?.products?.takeIf { it.size > 0 }?.get(0), payInfo?.basePlanId,
            transactionId = purchase?.purchaseToken, errCode = e?.code, errMsg = e?.message
        )
        return bundle.also {
            it.putBoolean("pay_success", e == null)
        }
    }

    /**
     * 构建支付通知打点参数
     */
    fun buildNotifyBundle(
        payInfo: LDPayInfo?, purchase: Purchase?,
        notifyInfo: LDNotifyInfo?, e: LDException?
    ): Bundle {
        val bundle = buildBundle(
            payInfo?.appProductId ?: "", payInfo?.platformProductId, payInfo?.appOrderId,
            payInfo?.orderId, purchase?.quantity,
            purchase?.products?.takeIf { it.size > 0 }?.get(0), payInfo?.basePlanId,
            transactionId = purchase?.purchaseToken, errCode = e?.code,
            errMsg = e?.message?.also {
                e?.cause?.toString()
            },
            remark = notifyInfo?.takeIf { e != null }?.toString()
        )
        return bundle.also {
            it.putBoolean("notify_success", e == null)
        }
    }

    /**
     * 构建补单打点参数
     */
    fun buildSaveBundle(saveInfo: LDSaveInfo): Bundle {
        // Repair records carry only platform-side order data. The app IDs are passed as null and
        // so are omitted, and no success flag is added.
        return buildBundle(
            appGoodsId = null, platformGoodsId = null, appOrderId = null,
            platformOrderId = saveInfo.orderId, goodsQuantity = 1, ipaGoodsId = saveInfo.productId,
            ipaBasePlanId = saveInfo.basePlanId, transactionId = saveInfo.purchaseToken
        )
    }

    /**
     * 构建补单通知打点参数
     */
    fun buildSaveNotifyBundle(
        saveInfo: LDSaveInfo, notifyInfo: LDNotifyInfo?, e: LDException?
    ): Bundle {
        val bundle = buildBundle(
            appGoodsId = null, platformGoodsId = null, appOrderId = null,
            platformOrderId = saveInfo.orderId, goodsQuantity = 1, ipaGoodsId = saveInfo.productId,
            ipaBasePlanId = saveInfo.basePlanId, transactionId = saveInfo.purchaseToken,
            errCode = e?.code,
            errMsg = e?.message?.also {
                e?.cause?.toString()
            },
            remark = notifyInfo?.takeIf { e != null }?.toString()
        )
        return bundle.also {
            it.putBoolean("notify_success", e == null)
        }
    }

    /**
     * 构建打点参数
     */
    private fun buildBundle(
        appGoodsId: String?, platformGoodsId: String?, appOrderId: String?,
        platformOrderId: String?, goodsQuantity: Int?, ipaGoodsId: String? = null,
        ipaBasePlanId: String? = null, transactionId: String? = null,
        errCode: Int? = null, errMsg: String? = null, remark: String? = null
    ): Bundle {
        // These keys are in every bundle: app_uid becomes an empty string when null,
        // goods_quantity becomes 1 when null, and the channel, type and SDK version values are
        // fixed.
        val bundle = bundleOf(
            "app_uid" to (this.appUid ?: ""),
            "goods_quantity" to (goodsQuantity ?: 1),
            "pay_channel" to "GOOGLEPAY",
            "pay_type" to "130",
            "pay_sdk_version" to "1.1.4"
        ).also {
            this.platformUid?.let { id -> it.putString("platform_uid", id) }
        }
        // Optional fields are written only when non-null, so a consumer sees a missing key rather
        // than an empty value; for example, a null transactionId leaves transaction_id absent.
        if (appGoodsId != null) bundle.putString("app_goods_id", appGoodsId)
        if (platformGoodsId != null) bundle.putString("platform_goods_id", platformGoodsId)
        if (appOrderId != null) bundle.putString("app_order_id", appOrderId)
        if (platformOrderId != null) bundle.putString("platform_order_id", platformOrderId)
        if (ipaGoodsId != null) bundle.putString("ipa_goods_id", ipaGoodsId)
        if (ipaBasePlanId != null) bundle.putString("ipa_base_plan_id", ipaBasePlanId)
        if (transactionId != null) bundle.putString("transaction_id", transactionId)

        // errCode and errMsg come from the stage's exception, so these keys appear only on failed
        // stages.
        if (errCode != null) bundle.putInt("failure_reasons_code", errCode)
        if (errMsg != null) bundle.putString("failure_reasons_detail", errMsg)
        if (remark != null) bundle.putString("remark", remark)
        return bundle
    }

}
