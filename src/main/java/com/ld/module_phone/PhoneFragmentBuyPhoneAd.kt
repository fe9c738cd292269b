/*
 * When invoked, opens the buy-phone screen through the router helper.
 */
package com.ld.module_phone

import com.ld.common.arouter.ActivityARouterHelper

internal object PhoneFragmentBuyPhoneAd : () -> Unit {
    override fun invoke() {
        ActivityARouterHelper.launcherBuyPhone()
    }
}
