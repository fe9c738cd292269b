/*
 * A no-argument function object that opens the pay screen through the shared router helper.
 */
package com.syvitia.android.module_pay

import com.ld.common.arouter.ActivityARouterHelper

/**
 * 跳转到支付页
 */
internal object OpenPayActivityAction : () -> Unit {
    override fun invoke() {
        ActivityARouterHelper.launcherPayActivity()
    }
}
