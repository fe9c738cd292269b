/*
 * Serves as a process-wide access point to the static LDConfig, turning each config value into a
 * typed result. Some values are required and throw LDException when missing, some fall back to a
 * default object or false, and the rest pass through as null. Every getter reads the companion
 * config at the moment it is called, so setConfig must run before use, and replacing the config
 * changes the results of the existing instance too. It also fans analytics events and
 * initialization out to the configured trackers. Each tracker is isolated by runCatching.
 */
package com.ld.smile

import android.content.Context
import android.os.Bundle
import com.ld.smile.cache.LDCache
import com.ld.smile.cache.LDFileCache
import com.ld.smile.internal.DefaultServiceAvailable
import com.ld.smile.internal.IServicesAvailable
import com.ld.smile.internal.LDException
import com.ld.smile.track.ITrack
import com.ld.smile.util.LDLog
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.Interceptor

class LDApi private constructor() {
    /**
     * Rebuilt on every access; with no config or no trackers it is an empty list, so the tracking
     * methods below do nothing.
     */
    private val tracks: List<ITrack>
        get() {
            if (config != null && config!!.tracks() != null) {
                return config!!.tracks()!!
            }
            return ArrayList()
        }

    /**
     * 获取appId
     *
     * @return appId
     */
    val appId: String
        get() {
            // Required value: a missing config or a null appId throws LDException instead of
            // returning an empty string. The same pattern holds for appSecretKey, googleClientId,
            // lineChannelId, channelId and subChannelId.
            if (config != null && config!!.appId() != null) {
                return config!!.appId()!!
            }
            throw LDException("Set by calling LDConfig.Builder().setAppId  in Application attachBaseContext()")
        }

    /**
     * 获取appSecretKey
     *
     * @return appSecretKey
     */
    val appSecretKey: String
        get() {
            if (config != null && config!!.appSecretKey() != null) {
                return config!!.appSecretKey()!!
            }
            throw LDException("Set by calling LDConfig.Builder().setAppSecretKey  in Application attachBaseContext()")
        }

    /**
     * 获取设置的GoogleClientId
     *
     * @return googleClientId
     */
    val googleClientId: String
        get() {
            if (config != null && config!!.googleClientId() != null) {
                return config!!.googleClientId()!!
            }
            throw LDException("Set by calling LDConfig.Builder().setGoogleClientId  in Application attachBaseContext()")
        }

    /**
     * Line channel Id
     *
     * @return lineChannelId
     */
    val lineChannelId: String
        get() {
            if (config != null && config!!.lineChannelId() != null) {
                return config!!.lineChannelId()!!
            }
            throw LDException("Set by calling LDConfig.Builder().setLineChannelId  in Application attachBaseContext()")
        }

    /**
     * 获取服务是否可用的实现
     *
     * @return IServicesAvailable实现
     */
    val servicesAvailable: IServicesAvailable
        get() {
            // When not configured, a new DefaultServiceAvailable is built on each access, so two
            // calls never share one instance.
            if (config != null && config!!.servicesAvailable() != null) {
                return config!!.servicesAvailable()!!
            }
            return DefaultServiceAvailable()
        }

    /**
     * 获取用户中心基础url
     *
     * @return URL
     */
    val baseUserUrl: String?
        get() {
            // Null is returned both when no config is set and when the config has no URL; callers
            // cannot tell these apart.
            if (config != null) {
                return config!!.baseUserUrl()
            }
            return null
        }

    /**
     * 获取支付模块基础url
     *
     * @return URL
     */
    val basePayUrl: String?
        get() {
            if (config != null) {
                return config!!.basePayUrl()
            }
            return null
        }

    /**
     * 是否使用纯密码登录接口
     *
     * @return Boolean
     */
    fun usePurePwd(): Boolean {
        // The config value is a nullable Boolean; null and a missing config both mean false.
        if (config != null && config!!.usePurePwd() != null) {
            return config!!.usePurePwd()!!
        }
        return false
    }

    /**
     * 是否测试环境
     *
     * @return Boolean
     */
    fun isTestMode(): Boolean {
        if (config != null && config!!.isTestMode() != null) {
            return config!!.isTestMode()!!
        }
        return false
    }

    /**
     * 获取存储方式，未设置时为[LDFileCache]
     *
     * @return [LDCache]
     */
    fun getLDCache(): LDCache {
        // Without a configured cache, every call creates a new LDFileCache, so any state a caller
        // keeps in one object is not seen by the next call.
        if (config != null && config!!.ldCache() != null) {
            return config!!.ldCache()!!
        }
        return LDFileCache()
    }

    /**
     * Returns custom DNS.
     *
     * @return custom DNS
     */
    val dns: Dns?
        get() {
            if (config != null) {
                return config!!.ldDns()
            }
            return null
        }

    /**
     * Returns the event listener that will be notified of network events.
     *
     * @return the event listener that will be notified of network events.
     */
    val eventListener: EventListener?
        get() {
            if (config != null) {
                return config!!.eventListener()
            }
            return null
        }

    /**
     * 获取当前渠道Id
     *
     * @return channelId
     */
    val channelId: String
        get() {
            if (config != null && config!!.channelId() != null) {
                return config!!.channelId()!!
            }
            throw LDException("Set by calling LDConfig.Builder().setChannelId in Application")
        }

    /**
     * 获取子渠道Id
     *
     * @return subChannelId
     */
    val subChannelId: String
        get() {
            if (config != null && config!!.subChannelId() != null) {
                return config!!.subChannelId()!!
            }
            throw LDException("Set by calling LDConfig.Builder().setSubChannelId in Application")
        }

    /**
     * 获取subAppId
     *
     * @return subAppId
     */
    val subAppId: String?
        get() {
            // Unlike subChannelId, this is optional and gives null instead of throwing.
            if (config != null) {
                return config!!.subAppId()
            }
            return null
        }

    /**
     * 获取是否开启调试日志
     *
     * @return Boolean
     */
    val debugLogEnable: Boolean
        get() {
            if (config != null && config!!.debugLogEnabled() != null) {
                return config!!.debugLogEnabled()!!
            }
            return false
        }

    /**
     * 获取成功返回码
     * @return successCode
     */
    val successCode: Int
        get() = 200

    /**
     * 获取拦截器
     * @return list
     */
    val interceptors: List<Interceptor?>?
        get() {
            // Both the list and its elements may be null, as the type allows.
            if (config != null) {
                return config!!.interceptors()
            }
            return null
        }

    /**
     * The default argument is a new empty Bundle, but an explicit null is passed to the trackers
     * as null. Routing per tracker: isTrackTokenName() true sends tokenName, false sends
     * tokenCode, and any other result sends nothing. An empty chosen name also skips that tracker.
     * Example: a tracker reporting false with tokenCode "" gets no event even if tokenName is
     * "purchase".
     */
    fun trackEvent(tokenName: String, tokenCode: String, bundle: Bundle? = Bundle()) {
        // Logged at error level on every call, with the tracker count.
        LDLog.e("trackEvent-> tokenName: $tokenName, tokenCode: $tokenCode, tracks: ${tracks.size}")
        // Each tracker runs inside its own runCatching. A tracker that throws is logged and the
        // later trackers still get the event.
        tracks.forEach { track ->
            runCatching {
                if (track.isTrackTokenName() == true && tokenName.isNotEmpty()) {
                    track.trackEvent(tokenName, bundle)
                } else if (track.isTrackTokenName() == false && tokenCode.isNotEmpty()) {
                    track.trackEvent(tokenCode, bundle)
                }
            }.onFailure {
                LDLog.e("trackEvent fail: $it")
            }
        }
    }

    fun trackPayEvent(tokenName: String, tokenCode: String, price: Double, currencyType: String?) {
        LDLog.e("trackPayEvent-> tokenName: $tokenName, tokenCode: $tokenCode, tracks: ${tracks.size}")
        // Uses the same name-or-code routing and skip rules as trackEvent; price and currencyType
        // are handed on unchanged.
        tracks.forEach { track ->
            runCatching {
                if (track.isTrackTokenName() == true && tokenName.isNotEmpty()) {
                    track.trackPayEvent(tokenName, price, currencyType)
                } else if (track.isTrackTokenName() == false && tokenCode.isNotEmpty()) {
                    track.trackPayEvent(tokenCode, price, currencyType)
                }
            }.onFailure {
                LDLog.e("trackPayEvent fail: $it")
            }
        }
    }

    /**
     * 初始化所有统计
     */
    fun initTrack(context: Context) {
        // Each tracker is initialized on its own. A failure is logged and the remaining trackers
        // are still initialized.
        tracks.forEach { track ->
            runCatching {
                // Nothing guards against repeat calls, so calling initTrack again runs init on
                // every tracker again.
                track.init(context)
            }.onFailure {
                LDLog.e("initTrack fail: $it")
            }
        }
    }

    companion object {
        /**
         * Volatile together with the synchronized getInstance means a thread sees the instance
         * once it is published.
         */
        @Volatile
        private var INSTANCE: LDApi? = null

        /**
         * 获取单例
         *
         * @return [LDApi]
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): LDApi {
            // The null check runs under the lock, so only one LDApi is ever built even when
            // threads race; every call takes the lock.
            if (null == INSTANCE) {
                INSTANCE = LDApi()
            }
            return INSTANCE!!
        }

        /**
         * The JvmName is needed because the default getter name getInstance() would clash on the
         * JVM with the getInstance() function above.
         */
        val instance: LDApi
            @JvmName("instance") get() = getInstance()

        /**
         * JvmField exposes this as a plain public field, so Java code can assign it without
         * setConfig. It has no volatile or lock, and the instance keeps no copy of it.
         */
        @JvmField
        var config: LDConfig? = null

        /**
         * 初始化配置
         *
         * @param config
         */
        @JvmStatic
        fun setConfig(config: LDConfig) {
            // Qualified with Companion because the parameter has the same name as the field.
            Companion.config = config
        }
    }
}
