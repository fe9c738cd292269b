/*
 * Maps a payment type to an IPay: GOOGLE gets a new GooglePay on each call, and any other type
 * gets a no-op EmptyPay.
 */
package com.ld.smile.pay

import com.ld.smile.pay.cache.IPay
import com.ld.smile.pay.impl.EmptyPay
import com.ld.smile.pay.impl.GooglePay

/**
 * 支付工厂
 */
object LDPayFactory {

    @JvmStatic
    fun build(type: PayType): IPay {
        return when (type) {
            PayType.GOOGLE -> GooglePay()
            else -> EmptyPay()
        }
    }
}
