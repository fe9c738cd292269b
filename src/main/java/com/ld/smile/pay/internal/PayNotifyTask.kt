/*
 * Reports success without a server notify. It builds notify info from the order and save info,
 * using an empty amount and USD currency when those are null, and passes it to
 * postPayNotifySuccess.
 */
package com.ld.smile.pay.internal

import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.LDSaveInfo

internal class PayNotifyTask(private val payInfo: LDPayInfo, private val saveInfo: LDSaveInfo,
    private val helper:GooglePayHelper) : () -> Unit {

    override fun invoke() {
        val notifyInfo = LDNotifyInfo(
            payInfo.amount ?: "", payInfo.payCurrency ?: "USD", saveInfo, payInfo.basePlanId
        )
        GooglePayHelper.postPayNotifySuccess(helper, notifyInfo)
    }
}
