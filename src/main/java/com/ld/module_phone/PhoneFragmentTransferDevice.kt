/*
 * When invoked, opens the transfer-device screen through the router helper.
 */
package com.ld.module_phone

import com.ld.common.arouter.ActivityARouterHelper

internal object PhoneFragmentTransferDevice : () -> Unit {
    override fun invoke() {
        ActivityARouterHelper.launchTransferDeviceActivity()
    }
}
