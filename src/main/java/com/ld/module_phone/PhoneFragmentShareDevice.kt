/*
 * When invoked, opens the share-device screen through the router helper.
 */
package com.ld.module_phone

import com.ld.common.arouter.ActivityARouterHelper

internal object PhoneFragmentShareDevice : () -> Unit {
    override fun invoke() {
        ActivityARouterHelper.launchShareDeviceActivity()
    }
}
