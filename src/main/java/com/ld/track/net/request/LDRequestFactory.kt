/*
 * Builds the upload request by filling an LDRequest.Builder with POST, the upload path, appId and
 * an optional subAppId query parameter, the default headers and any caller headers.
 */
package com.ld.track.net.request

import com.ld.track.config.AppConfig

object LDRequestFactory {
    fun applyDefaultHeaders(builder: LDRequest.Builder) {
        setDefaultHeaders(builder)
    }

    private fun setDefaultHeaders(builder: LDRequest.Builder) {
        val headers = mutableSetOf(
            LDRequest.Header("Accept-Encoding", "gzip"),
            LDRequest.Header("Content-type", "application/json; charset=utf-8"),
            LDRequest.Header("sdkVersion", "1.0.3"),
            LDRequest.Header("terminal", "ANDROID")
        )
        builder.headers.addAll(headers)
    }

    fun createUploadRequest(
        config: AppConfig,
        body: String,
        headers: Set<LDRequest.Header>?
    ): LDRequest {
        return LDRequest.Builder(LDRequest(config.baseUrl)).apply {
            method = LDRequest.Method2.POST
            path = "/collection/upload"
            this.body = body
            addQueryParam("appId" to config.appId)
            config.subAppId?.let { addQueryParam("subAppId" to it) }
            setDefaultHeaders(this)
            // Caller headers are added after the defaults; since Header is a plain class compared
            // by instance, a caller header with a default's name is kept alongside it rather than
            // replacing it.
            headers?.let { this.headers.addAll(it) }
        }.build()
    }
}
