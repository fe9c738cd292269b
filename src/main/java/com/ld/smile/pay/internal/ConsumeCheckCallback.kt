/*
 * Handles the server's answer when a locally cached order is sent again. A consumable product the
 * server reports as already paid has its cache entry deleted; every other outcome is only logged.
 */
package com.ld.smile.pay.internal

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDSaveInfo
import com.ld.smile.pay.PayErrorCode
import com.ld.smile.pay.ProductType
import com.ld.smile.util.LDLog

internal class ConsumeCheckCallback(private val info: LDSaveInfo, private val purchaseToken: String) :
    LDCallback<LDNotifyInfo> {

    private fun onCheckResult(error: LDException?) {
        if (error == null) {
            LDLog.e("GooglePayHelper -> checkAndNotify success")
        } else {
            // The save info holds the product type as its code, so it is compared against
            // INAPP_CONSUME.code rather than the enum value.
            val consume = info.productType == ProductType.INAPP_CONSUME.code
            if ((error.errorCode == PayErrorCode.ERROR_CODE_ALREADY_PAY.code) && consume) {
                // 已支付且为消耗型商品时删除本地缓存
                PayNotifyManager.deleteSaveInfo(purchaseToken)
            }
            LDLog.e("GooglePayHelper -> checkAndNotify failed : $error")
        }
    }

    override fun done(data: LDNotifyInfo?, error: LDException?) {
        onCheckResult(error)
    }
}
