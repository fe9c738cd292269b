/*
 * Holds a payment notification's amount, currency, optional pay info and base plan ID; toString
 * formats them with Locale.US, printing null fields as "null".
 */
package com.ld.smile.pay

import java.util.Locale

/**
 * 支付通知信息
 *
 */
data class LDNotifyInfo(
    /** 金额 */
    var amount: String,
    /** 货币类型 */
    var payCurrency: String,
    /** 支付信息 */
    var payInfo: LDSaveInfo? = null,
    /** 基础方案ID */
    var basePlanId: String? = null
) {
    override fun toString(): String {
        return String.format(
            Locale.US,
            "amount:%s payCurrency:%s payInfo:{ %s } basePlanId:%s",
            amount, payCurrency, payInfo, basePlanId
        )
    }
}
