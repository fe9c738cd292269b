/*
 * Google payment channel: startPay checks Google availability, then userId, productId and orderId,
 * and stops at the first failed check. Only then does it pass the activity, order data and
 * callback to GooglePayHelper. release clears the callback first, then releases the helper.
 */
package com.ld.smile.pay.impl

import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.PayType
import com.ld.smile.pay.internal.GooglePayHelper
import com.ld.smile.pay.util.LDPayUtil

/**
 * 支付渠道：Google
 */
class GooglePay : SmilePay() {

    private var helper: GooglePayHelper? = GooglePayHelper.getInstance()

    override fun startPay(data: LDPayInfo) {
        // mActivityRef is only set by init, so without a prior init call the activity here is
        // null.
        val activity = mActivityRef?.get()
        if (!LDPayUtil.checkGoogleAvailable(activity, mCallback)) {
            return
        }
        // 参数非空校验
        if (!LDPayUtil.checkNullOrEmpty(data.userId, "userId", mCallback)) {
            return
        }
        if (!LDPayUtil.checkNullOrEmpty(data.productId, "productId", mCallback)) {
            return
        }
        if (!LDPayUtil.checkNullOrEmpty(data.orderId, "orderId", mCallback)) {
            return
        }
        helper?.launchPay(activity!!, data, mCallback)
    }

    override fun getPayType(): PayType {
        return PayType.GOOGLE
    }

    override fun release() {
        super.release()
        helper?.release()
    }
}
