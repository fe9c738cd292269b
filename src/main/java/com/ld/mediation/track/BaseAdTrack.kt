/*
 * Builds JSON payloads for ad tracking events and sends them with LDTrack.track. Instance methods
 * tag each event with a trace id that is created on first use and kept until clearTraceId, so a
 * subclass's related events share it. The companion helpers carry no trace id and report network
 * or custom errors. Every payload includes a fixed SDK version string, and exceptions thrown while
 * building or sending are logged instead of rethrown.
 */
package com.ld.mediation.track

import android.os.Bundle
import com.ld.mediation.LDError
import com.ld.mediation.bean.AdBidder
import com.ld.mediation.bean.AdNetwork
import com.ld.mediation.loader.MediationAdHolder
import com.ld.mediation.util.LogUtil
import com.ld.smile.util.LDLog
import com.ld.track.LDTrack
import com.ld.track.utils.JSONUtils
import org.json.JSONObject
import java.util.UUID

abstract class BaseAdTrack {

    /**
     * Null means the next trackEvent starts a new trace.
     */
    private var traceId: String? = null

    fun clearTraceId() {
        LogUtil.e("TrackAdListener-> clearTraceId")
        traceId = null
    }

    fun trackEvent(eventName: String, bidder: AdBidder?, adType: String?, extra: Bundle?, error: LDError?) {
        try {
            val obj = JSONObject()

            if (traceId == null) {
                traceId = UUID.randomUUID().toString()
            }
            obj.put("traceId", traceId)

            if (bidder != null) {
                obj.put("platform", bidder.tag)
                obj.put("adUnitId", bidder.adUnitId)
                obj.put("placementId", bidder.placementId)
            }

            if (adType != null) {
                obj.put("adType", adType)
            }

            // status is 1 when an error is given and 0 otherwise; for example, a load end with an
            // error sends status 1 along with its errorMsg.
            var status = 0
            if (error != null) {
                obj.put("errorMsg", error.toString())
                status = 1
            }

            // start and revenue events carry no status
            if (eventName != "poly_ad_load_start"
                && eventName != "poly_ad_show_start"
                && eventName != "poly_ad_revenue_paid") {
                obj.put("status", status)
            }

            obj.put("ad_sdk_version", "1.0.4.4-SNAPSHOT")

            // Only the six listed Bundle keys are copied, and any other key in extra is dropped; a
            // non-null extra with none of them still yields an empty object.
            var proExtra: JSONObject? = null
            extra?.let {
                proExtra = JSONObject()
                if (it.containsKey("customText")) {
                    proExtra?.put("customText", it.getString("customText"))
                }
                if (it.containsKey("networkName")) {
                    proExtra?.put("networkName", it.getString("networkName"))
                }
                if (it.containsKey("revenue")) {
                    proExtra?.put("revenue", it.getString("revenue"))
                }
                if (it.containsKey("currency")) {
                    proExtra?.put("currency", it.getString("currency"))
                }
                if (it.containsKey("applyStatus")) {
                    proExtra?.put("applyStatus", it.getString("applyStatus"))
                }
                if (it.containsKey("requestId")) {
                    proExtra?.put("requestId", it.getString("requestId"))
                }
            }

            if (proExtra != null) {
                LDLog.e("track special pro : $proExtra")
                // Passed together with obj to JSONUtils.mergeJSONObject before obj is sent, so the
                // copied keys can join the event.
                JSONUtils.mergeJSONObject(proExtra, obj)
            }

            LDTrack.track(eventName, obj)
        } catch (e: Exception) {
            LDLog.e(e)
        }
    }

    /**
     * Derives the bidder and ad type label from holder; a null holder leaves both out of the
     * payload.
     */
    fun trackAdEvent(eventName: String, holder: MediationAdHolder?, extra: Bundle?, error: LDError?) {
        val bidder = holder?.bidder
        val adType = holder?.adFormat?.label
        trackEvent(eventName, bidder, adType, extra, error)
    }

    companion object {
        fun trackNetworkError(eventName: String, network: AdNetwork, error: String?) {
            // A null error means success, so nothing is tracked, and the network's appId and
            // appKey are sent only for failures.
            if (error == null) return
            try {
                val obj = JSONObject()
                obj.put("platform", network.tag)
                obj.put("appId", network.appId)
                obj.put("appKey", network.appKey)
                obj.put("errorMsg", error)
                obj.put("status", 1)
                obj.put("ad_sdk_version", "1.0.4.4-SNAPSHOT")
                LDTrack.track(eventName, obj)
            } catch (ex: Exception) {
                LDLog.e(ex)
            }
        }

        /**
         * Always sends an event; status is 1 only when error is non-null, and message goes out as
         * customText.
         */
        fun trackCustomError(eventName: String, error: String?, message: String?) {
            try {
                val obj = JSONObject()
                var status = 0
                error?.let {
                    status = 1
                    obj.put("errorMsg", error)
                }
                message?.let {
                    obj.put("customText", message)
                }
                obj.put("status", status)
                obj.put("ad_sdk_version", "1.0.4.4-SNAPSHOT")
                LDTrack.track(eventName, obj)
            } catch (e: Exception) {
                LDLog.e(e)
            }
        }
    }
}
