/*
 * Creates one shared OkHttpClient, built on first use and held by a lazily created singleton
 * helper. buildClient adds application interceptors in a fixed order: the provider's own
 * interceptors, a logger outside release, the token header, SecurityInterceptor and
 * DecryptInterceptor built from the app id and key, then a curl interceptor outside release.
 * OkHttp runs these outermost first, so the order decides which stage sees the request before or
 * after the others change it. Timeouts and an optional DNS come from NetworkConfigManager's
 * provider, and the connect timeout is also copied into the companion's connectTimeout.
 */
package com.ld.network.base

import com.ld.network.ApiKeysManager
import com.ld.network.logging.Level

import config.NetworkConfigManager

import app.network.interceptor.CurlInterceptor
import app.network.interceptor.DecryptInterceptor
import app.network.interceptor.SecurityInterceptor

import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import logging.LoggingInterceptor

import okhttp3.OkHttpClient

import session.UserSession

class OkhttpClientHelper {
    /**
     * The getter is exposed to the JVM as lazyOkHttpClient; the client is built once, on the first
     * read, and reused after that.
     */
    @get:JvmName("lazyOkHttpClient")
    private val okHttpClient: OkHttpClient by lazy {
        buildClient()
    }

    /**
     * 构建 OkHttpClient 实例
     */
    private fun buildClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // 添加配置提供者的拦截器
        NetworkConfigManager.getProvider().getInterceptors().forEach { interceptor ->
            builder.addInterceptor(interceptor)
        }

        // 添加配置提供者的事件监听器
        NetworkConfigManager.getProvider().getEventListeners().forEach { listener ->
            builder.eventListener(listener)
        }

        // 根据配置决定是否添加日志拦截器
        val isRelease = NetworkConfigManager.getProvider().isRelease()
        if (!isRelease) {
            // Because it is added before the token and signing interceptors, the logger wraps them
            // and receives the request before they change it.
            builder.addInterceptor(createLoggingInterceptor())
        }

        // The signed-in user's session token goes on every request as the token header. The
        // session is taken here, so that its store opens on the thread that builds the client.
        val session = UserSession
        builder.addInterceptor { chain ->
            val token = session.token
            val request = chain.request()
            // An empty token sends the request unchanged; otherwise, header() replaces any
            // existing token header instead of adding a second one.
            chain.proceed(if (token.isEmpty()) request else request.newBuilder().header("token", token).build())
        }

        // 签名拦截器逻辑
        val id = ApiKeysManager.getAppId(NetworkConfigManager.getProvider().isRelease())
        val key = ApiKeysManager.getAppKey(NetworkConfigManager.getProvider().isRelease())
        builder.addInterceptor(SecurityInterceptor(id, key))
        builder.addInterceptor(DecryptInterceptor(key))
        if (!isRelease) {
            // Added last, it sits innermost and sees the request after the token header and the
            // SecurityInterceptor have run.
            builder.addInterceptor(CurlInterceptor())
        }

        val timeoutSeconds = NetworkConfigManager.getProvider().getConnectTimeout()
        // Until a client is built, connectTimeout holds its default of 30; after that, it reflects
        // the provider's value.
        connectTimeout = timeoutSeconds

        // Both values are in seconds: the connect timeout comes from the provider, and the read
        // timeout is fixed at 120.
        builder.connectTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .readTimeout(DEFAULT_READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
        // A null DNS leaves OkHttp's default resolver in place.
        NetworkConfigManager.getProvider().getDns()?.let { builder.dns(it) }
        return builder.build()
    }

    /**
     * 创建日志拦截器
     */
    fun createLoggingInterceptor(): LoggingInterceptor {
        // Logging is turned off in release builds, matching the check in buildClient, and only
        // BASIC-level output is written.
        return LoggingInterceptor.Builder()
            .loggable(NetworkConfigManager.getProvider().isRelease().not()) // 根据构建类型决定是否启用日志
            .setLevel(Level.BASIC)
            .log(4)
            .request("request")
            .response("response")
            .build()
    }

    /**
     * 获取 OkHttpClient 实例
     */
    fun getOkHttpClient(): OkHttpClient {
        return okHttpClient
    }

    companion object {
        const val DEFAULT_READ_TIMEOUT = 120

        @JvmField
        var connectTimeout = 30

        // 单例实例
        private val lazyInstance: Lazy<OkhttpClientHelper> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // SYNCHRONIZED mode makes concurrent first callers share a single helper, and
            // therefore a single client.
            OkhttpClientHelper()
        }

        // 简化获取实例的方法
        fun getSharedInstance(): OkhttpClientHelper {
            return lazyInstance.value
        }

        /**
         * Alias of getSharedInstance; both return the same helper.
         */
        fun getInstance(): OkhttpClientHelper {
            return getSharedInstance()
        }
    }
}
