/*
 * Stand-in for the track host (com.ld.track.net.HttpManager: event config and upload), the app's
 * reports on the event host (report.ReportService, reportapi.ReportApi), the monitor
 * host (com.ld.monitor.net.LDHttpManager: crash-monitor config) and the CDN's hosts.json
 * (com.ld.game.model.YunGameModel), answered in their shapes from BackendState.
 */
package backend

import backend.LocalBackend.Companion.appReply
import backend.LocalBackend.Companion.sdkReply

internal class DataHosts(private val state: BackendState) : LocalBackend.Host {

    override fun answer(call: LocalBackend.Call): Any? = when {
        // The app sets no app id (app.track.TrackManager): its events are configured under the empty one.
        call.path == "collection/config" ->
            sdkReply(state.eventConfigs[call.param("appId").orEmpty()].orEmpty().map { (key, attributes) -> mapOf("eventKey" to key, "eventAttributes" to attributes) })
        call.path == "collection/upload" -> {
            state.trackUploads += call.rawBody
            sdkReply(state.trackUploads.size)
        }
        // Monitoring stays off (no platform) unless the app's id is switched on (the app sets none,
        // MonitorManager); low-end devices then report a tenth of their events.
        call.path == "client/monitor/config" -> {
            val on = call.header("app_id") in state.monitoredApps
            val sampleRate = if (call.param("isLowEndDevice") == "1") 0.1 else 1.0
            sdkReply(mapOf("enableSentry" to on, "sentryConfig" to if (on) mapOf("sampleRate" to sampleRate) else null))
        }
        // The app's own reports on the event host: one, or a batch of {"requests": [...]}.
        call.path == "report" || call.path == "report/batch" -> {
            val sent = call.body.getAsJsonArray("requests")?.map { it.asJsonObject } ?: listOf(call.body)
            sent.forEach { report ->
                val data = report.get("data")
                state.reports += report.get("reportType")?.asString.orEmpty() to (if (data?.isJsonPrimitive == true) data.asString else data?.toString().orEmpty())
            }
            appReply(state.reports.size)
        }
        call.path.endsWith("instances-change-event/hosts.json") -> mapOf("sill" to state.sill)
        else -> null
    }
}
