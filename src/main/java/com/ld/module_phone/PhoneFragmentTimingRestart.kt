/*
 * When invoked, opens the timed-restart screen for phones through the router helper.
 */
package com.ld.module_phone

import com.ld.common.arouter.ActivityARouterHelper

internal object PhoneFragmentTimingRestart : () -> Unit {
    override fun invoke() {
        ActivityARouterHelper.launchPhoneTimingRestartActivity()
    }
}
