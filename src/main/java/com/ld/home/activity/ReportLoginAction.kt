/*
 * Opens the login screen through the ARouter helper and keeps no state.
 */
package com.ld.home.activity

import com.ld.common.arouter.ActivityARouterHelper

object ReportLoginAction : () -> Unit {
    override fun invoke() {
        ActivityARouterHelper.launcherLogin()
    }
}
