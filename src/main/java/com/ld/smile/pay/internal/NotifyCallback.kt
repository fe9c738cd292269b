/*
 * Handles the server notify result for a new purchase. On success the cached order is deleted and
 * the helper reports success; on failure the helper reports a fatal error.
 */
package com.ld.smile.pay.internal

import com.android.billingclient.api.Purchase
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.PayErrorCode

internal class NotifyCallback(private val purchase: Purchase, private val helper: GooglePayHelper) :
    LDCallback<LDNotifyInfo> {

    private fun onNotifyResult(notifyInfo: LDNotifyInfo?, error: LDException?) {
        if (error == null) {
            // 通知成功，删除缓存
            PayNotifyManager.deleteSaveInfo(purchase.purchaseToken)
            // Success requires non-null notify info; a null here throws before onSuccess runs.
            GooglePayHelper.postPayNotifySuccess(helper, notifyInfo!!)
        } else {
            if (error.errorCode == PayErrorCode.ERROR_CODE_ALREADY_PAY.code ||
                error.errorCode == PayErrorCode.ERROR_CODE_ORDER_ERROR.code) {
                // 已支付或订单错误时删除缓存
                PayNotifyManager.deleteSaveInfo(purchase.purchaseToken)
            }
            // Runs for every error code, whether or not the cache entry was deleted.
            GooglePayHelper.postFatalError(helper, error)
        }
    }

    override fun done(data: LDNotifyInfo?, error: LDException?) {
        onNotifyResult(data, error)
    }

}
