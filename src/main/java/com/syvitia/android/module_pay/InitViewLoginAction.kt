/*
 * A no-argument function value that opens login through ActivityARouterHelper.
 */
package com.syvitia.android.module_pay

import com.ld.common.arouter.ActivityARouterHelper

/**
 * 🔐 Открывает экран логина
 */
internal object InitViewLoginAction : () -> Unit {
    override fun invoke() {
        ActivityARouterHelper.launcherLogin()
    }
}
