/*
 * Stateless callback that opens the VIP page through the router helper.
 */
package com.ld.playgame

import com.ld.common.arouter.ActivityARouterHelper

object ShowVipPageAction : () -> Unit {
    override fun invoke() {
        ActivityARouterHelper.launcherNewVipPage()
    }
}
