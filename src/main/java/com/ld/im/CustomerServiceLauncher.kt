package com.ld.im

import service.VipServiceLauncher

import android.content.Context

import io.rong.imkit.IMManager

/**
 * Single shared instance that sends VipServiceLauncher calls to IMManager's VIP customer-service
 * group.
 */
object CustomerServiceLauncher : VipServiceLauncher {
    override fun start(context: Context) {
        IMManager.enterVipCustomerServiceGroup(context)
    }
}
