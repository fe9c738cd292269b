package com.ld.im

import customerservice.VipServiceEntry

import android.content.Context

import io.rong.imkit.IMManager

/**
 * Single shared instance that sends VipServiceEntry calls to IMManager's VIP customer-service
 * group.
 */
object CustomerServiceLauncher : VipServiceEntry {
    override fun startVipService(context: Context) {
        IMManager.enterVipCustomerServiceGroup(context)
    }
}
