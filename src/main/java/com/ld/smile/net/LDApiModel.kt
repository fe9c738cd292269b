/*
 * Caches one API service per base URL for the interface type a subclass names, creating it through
 * the shared HTTP client factory on first use. Each service property resolves its URL on every
 * access, preferring the address configured on LDApi and otherwise mapping the test or production
 * default through AppEnv. clear() empties the cache so later accesses build fresh services. The
 * companion also makes request ids and keeps the latest one.
 */
package com.ld.smile.net

import com.ld.smile.LDApi
import env.AppEnv
import rf.ExposedApi
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

abstract class LDApiModel<T> {
    private val defaultMap = ConcurrentHashMap<String, T>()

    abstract fun getApiClass(): Class<T>

    /**
     * When two threads miss at once, both create a service, but putIfAbsent keeps the first one
     * stored and the other thread returns that one, so each URL maps to a single instance.
     */
    private fun getApiService(url: String): T {
        var apiService: T? = defaultMap[url]
        if (apiService == null) {
            apiService = ApiServiceFactory.HttpClientHolder.getInstance().createService(url, getApiClass())
            val preValue = defaultMap.putIfAbsent(url, apiService)
            if (preValue != null) {
                apiService = preValue
            }
        }
        return apiService!!
    }

    fun clear() {
        defaultMap.clear()
    }

    val baseApiService: T
        /**
         * 获取基础服务（优先使用用户配置的地址）
         */
        get() {
            val baseUserUrl: String? = LDApi.Companion.instance.baseUserUrl
            return getApiService(baseUserUrl ?: AppEnv.instance.baseUrlFor(getDefaultUserUrl()))
        }

    /**
     * Resolves the same URL as baseApiService, so both return the same cached instance.
     */
    val loginApiService: T
        /**
         * 获取登录服务（优先使用用户配置的地址）
         */
        get() {
            val baseUserUrl: String? = LDApi.Companion.instance.baseUserUrl
            return getApiService(baseUserUrl ?: AppEnv.instance.baseUrlFor(getDefaultUserUrl()))
        }

    val payApiService: T
        /**
         * 获取支付服务（优先使用用户配置的地址）
         */
        get() {
            val basePayUrl: String? = LDApi.Companion.instance.basePayUrl
            return getApiService(basePayUrl ?: AppEnv.instance.baseUrlFor(getDefaultPayUrl()))
        }

    companion object {
        /**
         * default endpoint
         */
        fun getDefaultUserUrl(): String {
            return if (LDApi.Companion.instance.isTestMode()) {
                "https://test-sg-user.service.example"
            } else {
                "https://sg-user.service.example"
            }
        }

        /**
         * default endpoint
         */
        fun getDefaultPayUrl(): String {
            return if (LDApi.Companion.instance.isTestMode()) {
                "https://test-sg-pay.service.example"
            } else {
                "https://sg-pay.service.example"
            }
        }

        /**
         * Shared by all subclasses, it stays null until the first call to generateRequestId.
         */
        private var mLastRequestId: String? = null

        /**
         * 生成请求唯一id
         */
        fun generateRequestId(): String {
            val requestId = UUID.randomUUID().toString()
            // Removing the four hyphens leaves the UUID's 32 hex digits.
            val id = requestId.replace("-", "")
            mLastRequestId = id
            return id
        }

        /**
         * 获取requestId，可用于进行错误跟踪
         */
        @ExposedApi
        @JvmStatic
        fun getLastRequestId(): String? {
            return mLastRequestId
        }
    }
}
