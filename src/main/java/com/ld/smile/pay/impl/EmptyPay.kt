/*
 * Fallback payment channel reporting type NONE, whose startPay only logs an error and never
 * invokes the callback.
 */
package com.ld.smile.pay.impl

import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.PayType
import com.ld.smile.util.LDLog

class EmptyPay : SmilePay() {

    override fun startPay(data: LDPayInfo) {
        LDLog.e("EmptyPay -> startPay ")
    }

    override fun getPayType(): PayType {
        return PayType.NONE
    }
}
