/*
 * When invoked, opens the cloud upload screen through the router helper.
 */
package com.ld.module_phone

import com.ld.common.arouter.ActivityARouterHelper

internal object PhoneFragmentCloudUpload : () -> Unit {
    override fun invoke() {
        ActivityARouterHelper.launchCloudUpload()
    }
}
