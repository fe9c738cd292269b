/*
 * Picks one platform from those loaded by MonitorInitManager, finds the adapter class registered
 * for its tag, creates an adapter instance, and returns it wrapped in an AdapterMediation that has
 * already been started. It returns null if there are no platforms, if no platform matches the
 * requested network, or if the adapter cannot be loaded.
 */
package com.ld.monitor.controller

import com.ld.monitor.LDMonitorNetwork
import com.ld.monitor.adapter.AdapterHelper
import com.ld.monitor.adapter.LDPlatformInfo
import com.ld.monitor.digest.DebugLog
import com.ld.monitor.digest.JsonHelper
import com.ld.monitor.digest.PlatformConfig
import com.ld.monitor.provider.MonitorProvider

object MonitorClientController {

    fun start(network: LDMonitorNetwork?): AdapterMediation? {
        DebugLog.log("=========== call MonitorClientController.start ===========")
        val platforms = MonitorInitManager.getInstance().platforms
        if (platforms.isNullOrEmpty()) {
            DebugLog.log("MonitorClientController-> start fail: platforms is empty")
            return null
        }
        // A non-null network keeps only platforms whose tag equals network.type; with a null
        // network every platform qualifies, but only the first one is used.
        val list = if (network != null) {
            platforms.filter { it.tag == network.type }
        } else {
            platforms
        }
        return if (list.firstOrNull() != null) {
            val firstPlatform = list[0]
            DebugLog.debug("MonitorClientController-> start platform : $firstPlatform")
            val provider = MonitorProvider.getInstance()
            val tag = firstPlatform.tag
            // look up the adapter class registered for this platform tag
            val array = PlatformConfig.platformInfos()
            val length = array.length()
            val infos = ArrayList<LDPlatformInfo>(length)
            for (i in 0 until length) {
                infos.add(AdapterHelper.PlatformInfo(JsonHelper.objectAt(array, i)))
            }
            val info = infos.firstOrNull { tag == it.name }
            // cache false creates a new instance each time instead of reusing the one cached
            // during init; an unmatched tag gives a null class name, and loadAdapter then returns
            // null.
            val adapter = provider.loadAdapter(info?.adapterClassName, false)
            if (adapter == null) {
                DebugLog.log("MonitorClientController-> start fail: adapter sdk ${firstPlatform.tag} is no implement")
                null
            } else {
                AdapterMediation(adapter, firstPlatform).apply {
                    start()
                }
            }
        } else {
            DebugLog.log("MonitorClientController-> start fail: platform is null")
            null
        }
    }
}
