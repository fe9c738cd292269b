/*
 * Builds the POST request to baseUrl plus /client/monitor/config, with fixed default headers
 * followed by the caller's headers.
 */
package com.ld.monitor.net.request

import com.ld.monitor.LDMonitor
import com.ld.monitor.digest.AppInfo2

object RequestFactory {

    fun create(baseUrl: String, body: String, headers: Set<Request2.Header>): Request2 {
        val builder = Request2.Builder(Request2(baseUrl))
        builder.apply {
            method = Request2.Method2.POST
            path = "/client/monitor/config"
            this.body = body
            this.headers.addAll(
                setOf(
                    Request2.Header("Accept-Encoding", "gzip"),
                    Request2.Header("Content-type", "application/json; charset=utf-8"),
                    Request2.Header("protocol_version", "1"),
                    Request2.Header("app_version", AppInfo2.versionName(LDMonitor.getApp().packageName)),
                    Request2.Header("sdk_version", "1.0.2"),
                    Request2.Header("sdk_platform", "Android"),
                )
            )
            // mutableSetOf keeps insertion order, so these come after the defaults. HttpClientImpl
            // applies them in that order, and setRequestProperty lets a caller header with a
            // default's name replace the default.
            this.headers.addAll(headers)
        }
        return builder.build()
    }
}
