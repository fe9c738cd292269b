/*
 * A no-argument callback object that only calls ActivityARouterHelper.launcherBuyPhone when
 * invoked.
 */
package com.ld.module_phone

import com.ld.common.arouter.ActivityARouterHelper

object BuyPhoneAction : () -> Unit {
    override fun invoke() {
        ActivityARouterHelper.launcherBuyPhone();
    }

}
