/*
 * Gives implementing classes default methods that report named analytics events tagged with the
 * class's pageName. Every public method forwards to the private trackEvent, which does nothing
 * until TrackManager.initialized is true. It then merges the caller's map over a page_name entry,
 * converts the result to a JSONObject through TrackManager.gson and passes it to LDTrack.track.
 */
package app.track

import com.blankj.utilcode.util.GsonUtils
import com.ld.common.utils.LogUtils
import com.ld.track.LDTrack
import org.json.JSONObject

/**
 * 埋点页面标识接口
 * 实现此接口的类可以使用所有埋点扩展方法
 */
interface PageTracker {
    /**
     * 页面名称，每个类可以自定义
     */
    val pageName: String

    /**
     * app_view_page 上报
     */
    fun trackViewPage(map: Map<String, Any?>? = null) {
        trackEvent("app_view_page", map)
    }

    /**
     * app_view_site 上报
     */
    fun trackViewSite(map: Map<String, Any?>? = null) {
        trackEvent("app_view_site", map)
    }

    /**
     * 指定事件名的点击上报
     */
    fun trackClick(event: String, map: Map<String, Any?>? = null) {
        trackEvent(event, map)
    }

    /**
     * app_click 上报
     */
    fun trackClick(map: Map<String, Any?>? = null) {
        trackEvent("app_click", map)
    }

    /**
     * app_click_view 上报
     */
    fun trackClickView(map: Map<String, Any?>? = null) {
        trackEvent("app_click_view", map)
    }

    /**
     * app_click_site 上报
     */
    fun trackClickSite(map: Map<String, Any?>? = null) {
        trackEvent("app_click_site", map)
    }

    /**
     * 自定义事件 trackEvent 上报
     */
    private fun trackEvent(eventName: String, map: Map<String, Any?>? = null) {
        // Events raised before TrackManager.init finishes are skipped, not queued.
        if (TrackManager.initialized) {
            // Any exception from serialisation, logging or the SDK call is printed and swallowed
            // rather than reaching the caller.
            runCatching {
                val properties = mutableMapOf<String, Any?>("page_name" to pageName)
                if (!map.isNullOrEmpty()) {
                    // Caller entries are added after page_name, so a page_name key in the map
                    // replaces pageName.
                    properties.putAll(map)
                }
                // Round-trips through Gson so that nested maps and objects become nested JSON.
                val json = JSONObject(GsonUtils.toJson(TrackManager.gson, properties))
                LogUtils.debug("trackEvent, eventName = $eventName, properties: $json")
                LDTrack.track(eventName, json)
            }.exceptionOrNull()?.printStackTrace()
        }
    }


    /**
     * 点击事件 trackClick 带obj上报
     */
    fun trackClickObj(map: MutableMap<String, Any?>? = null, map2: Map<String?, Any?>? = null) {
        // The caller's map is changed in place. When map is null, map2 is discarded and the event
        // carries only page_name.
        if (!map2.isNullOrEmpty() && map != null) {
            map["obj"] = map2
        }
        trackEvent("app_click", map)
    }

    /**
     * trackViewPageObj 上报
     */
    fun trackViewPageObj(
        map: MutableMap<String, Any?>? = null,
        map2: Map<String?, Any?>? = null,
        eventName: String = "app_view_page"
    ) {
        // Same obj handling as trackClickObj, but the event name can be chosen and defaults to
        // app_view_page.
        if (!map2.isNullOrEmpty() && map != null) {
            map["obj"] = map2
        }
        trackEvent(eventName, map)
    }
}
