package com.ld.common.utils

import android.os.Bundle

/** Screen and ad events for the analytics SDK, through DataReporter. */
object AnalyticsUtils {
    fun logEvent(eventName: String, params: Bundle?) = DataReporter.reportWithFirebase(eventName, params)

    fun reportEvent(eventName: String, params: Bundle?) = logEvent(eventName, params)

    /** One paid ad impression, under the analytics SDK's own event and parameter names. */
    fun trackAdRevenue(adSource: String?, adFormat: String?, adUnitId: String?, value: Double, placement: String?) =
        logEvent("ad_impression", Bundle().apply {
            putString("ad_platform", "appLovin")
            putString("ad_source", adSource)
            putString("ad_format", adFormat)
            putString("ad_unit_name", adUnitId)
            putString("ad_placement", placement)
            putDouble("value", value)
            putString("currency", "USD")
        })
}
