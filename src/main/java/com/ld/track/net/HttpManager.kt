/*
 * Sends requests to the collection service and unwraps the JSON replies. Both methods share one
 * lazily created client that parses with the shared Gson, and both unwrap the same way. A
 * transport failure rethrows its carried error. A reply whose isSuccess is false becomes
 * ApiException2 with its code and message. Otherwise the data field is returned.
 */
package com.ld.track.net

import com.google.gson.reflect.TypeToken
import com.ld.track.LDBaseResponse
import com.ld.track.LDEventConfig
import com.ld.track.config.AppConfig
import com.ld.track.net.client.HttpClient
import com.ld.track.net.client.HttpClientImpl
import com.ld.track.net.request.LDRequest
import com.ld.track.net.request.LDRequestFactory
import com.ld.track.result.Result2

/**
 * 请求管理器
 */
internal class HttpManager {
    /**
     * Created on the first request and then reused by every later call on this manager.
     */
    private val clientLazy: Lazy<HttpClient> = lazy { HttpClientImpl(GsonHttpExecutor(GsonHolder.getInstance().gson)) }
    private val builderLazy = lazy { LDRequestFactory }

    fun fetchConfigs(appConfig: AppConfig): List<LDEventConfig> {
        val builder = builderLazy.value
        val appId: String = appConfig.appId
        val subAppId = appConfig.subAppId
        // The builder starts from a request holding only the base URL, and method, path and query
        // are set on top of it.
        val requestBuilder = LDRequest.Builder(LDRequest(appConfig.baseUrl))
        requestBuilder.method = LDRequest.Method2.POST
        requestBuilder.path = "/collection/config"
        requestBuilder.addQueryParam("appId" to appId)
        // subAppId is sent only when present, so otherwise the query carries appId alone.
        if (subAppId != null) {
            requestBuilder.addQueryParam("subAppId" to subAppId)
        }
        // Default headers are added before build so they are part of the built request.
        builder.applyDefaultHeaders(requestBuilder)
        val request = requestBuilder.build()
        val response = clientLazy.value.execute<LDBaseResponse<List<LDEventConfig>>>(
            request,
            object : TypeToken<LDBaseResponse<List<LDEventConfig>>>() {}.type
        )
        return when (response) {
            is Result2.Success -> {
                val baseResponse = response.body
                if (!baseResponse.isSuccess()) {
                    throw ApiException2(baseResponse.code, baseResponse.message)
                }
                baseResponse.data
            }

            is Result2.Error -> throw response.error
        }
    }

    fun queryEvents(appConfig: AppConfig, eventName: String, headers: Set<LDRequest.Header>?): Any {
        // The request shape comes wholly from the factory, which receives headers that may be
        // null.
        val request = builderLazy.value.createUploadRequest(appConfig, eventName, headers)
        val response =
            clientLazy.value.execute<LDBaseResponse<Any>>(request, object : TypeToken<LDBaseResponse<Any>>() {}.type)
        return when (response) {
            is Result2.Success -> {
                val baseResponse = response.body
                if (!baseResponse.isSuccess()) {
                    throw ApiException2(baseResponse.code, baseResponse.message)
                }
                baseResponse.data
            }

            is Result2.Error -> throw response.error
        }
    }
}
