/*
 * Builds a callback that opens the region's discard URL in a web screen titled Discard, then
 * finishes the activity.
 */
package com.ld.playgame

import com.ld.common.arouter.ActivityARouterHelper
import service.RegionService
import service.ServiceLocator

internal fun launchDiscardWebAction(activity: YunGameControlActivity): () -> Unit = {
    ActivityARouterHelper.launchWeb("Discard", ServiceLocator.get(RegionService::class.java).discardUrl(), null)
    activity.finish()
}
