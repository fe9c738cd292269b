package com.ld.smile.pay.cache

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import com.ld.smile.pay.LDPayCallback
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.PayType

/**
 * One pay channel (LDPayFactory): bound to an activity's lifecycle and a callback, then started
 * with an order.
 */
interface IPay : DefaultLifecycleObserver {
    fun init(activity: ComponentActivity?, callback: LDPayCallback?)

    fun startPay(data: LDPayInfo)

    fun getPayType(): PayType

    fun release()
}
