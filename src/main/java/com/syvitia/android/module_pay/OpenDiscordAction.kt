/*
 * Looks up the Discord URL from the region service on each call and opens it in a web page titled
 * Discord.
 */
package com.syvitia.android.module_pay

import com.ld.common.arouter.ActivityARouterHelper
import z5.RegionService
import service.ServiceLocator

object OpenDiscordAction : () -> Unit {
    override fun invoke() {
        val host = ServiceLocator.getService(RegionService::class.java).getDiscordUrl()
        ActivityARouterHelper.launchWeb("Discord", host, null)
    }
}
