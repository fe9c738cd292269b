/*
 * Opens an in-app web page titled "Discard" at the base URL reported by the located RegionService,
 * passing null as the last argument.
 */
package com.ld.playgame

import com.ld.common.arouter.ActivityARouterHelper
import service.RegionService
import service.ServiceLocator

internal object OpenDiscardWebAction : () -> Unit {
    override fun invoke() {
        ActivityARouterHelper.launchWeb(
            "Discard",
            ServiceLocator.get(RegionService::class.java).getBaseUrl(),
            null
        )
    }
}
