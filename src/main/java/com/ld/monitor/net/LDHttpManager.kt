package com.ld.monitor.net

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ld.monitor.bean.LDBaseResponse
import com.ld.monitor.bean.MonitorBean
import com.ld.monitor.net.client.HttpClientImpl
import com.ld.monitor.net.request.Request2.Header
import com.ld.monitor.net.request.RequestFactory
import com.ld.monitor.result.MonitorResult
import env.AppEnv

internal class LDHttpManager {
    /**
     * Both are built on first use and then reused for every fetchConfig call.
     */
    private val requestLazy = lazy {
        RequestFactory
    }
    private val serviceLazy = lazy {
        HttpClientImpl(ResponseConverter(NetConfig.instance().gson()))
    }

    @Throws(MonitorException::class)
    fun fetchConfig(config: MonitorConfig): MonitorBean {
        val headers = mutableSetOf<Header>()
        headers.run {
            add(Header("app_id", config.appId()))
            add(Header("ext_app_id", config.extAppId()))
            add(Header("channel_id", config.channelId()))
            add(Header("sub_channel_id", config.subChannelId()))
        }
        // LinkedHashMap keeps insertion order, so the JSON body lists keys in the order they are
        // added.
        val p = LinkedHashMap<String, Any>()
        val isLowEndDevice = if (config.isLowEndDevice) "1" else "0"
        val sentryVersion = "8.25.0.0"
        val version = sentryVersion.substring(0, sentryVersion.indexOf(".")) // 提取版本号到第一个点之前
        p["isLowEndDevice"] = isLowEndDevice
        p["sentry_version"] = version
        val r = requestLazy.value
        // A null or blank configured base URL falls back to the built-in test or production host.
        val url = config.serviceConfig.baseUrl().takeIf {
            !it.isNullOrBlank()
        } ?: AppEnv.instance.baseUrlFor(if (config.isTestEnv) {
            "https://test-sg-base.monitor.example"
        } else {
            "https://sg-base.monitor.example"
        })
        val req = r.create(url, Gson().toJson(p), headers)
        val type = object : TypeToken<LDBaseResponse<MonitorBean>>() {}.type
        val client = serviceLazy.value

        return when (val response =
            client.execute<LDBaseResponse<MonitorBean>>(req, type)) {
            is MonitorResult.Success -> {
                val result = response.body
                // A transport success with a non-200 code still throws, carrying the server code
                // and message.
                if (!result.isSuccess()) {
                    throw MonitorException(result.code, result.message)
                }
                result.data
            }

            is MonitorResult.Error -> {
                // Transport errors are rethrown as they are.
                throw response.error
            }
        }
    }
}
