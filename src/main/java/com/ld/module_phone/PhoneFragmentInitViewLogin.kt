/*
 * When invoked, opens the login screen through the router helper.
 */
package com.ld.module_phone

import com.ld.common.arouter.ActivityARouterHelper

internal object PhoneFragmentInitViewLogin : () -> Unit {
    override fun invoke() {
        ActivityARouterHelper.launcherLogin()
    }
}
