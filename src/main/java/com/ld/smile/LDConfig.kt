/*
 * Holds the SDK's setup values in a config fixed at construction: app and channel ids, a secret
 * key, user and pay base URLs, flags, sign-in client ids, a cache, callbacks for account events,
 * tracking sinks and OkHttp hooks. Values are gathered on the mutable Builder through chained
 * setters. build() then passes the builder to the LDConfig constructor, which reads each field
 * once. Tracks are the one field whose reading changes the builder: the constructor calls
 * tracks(), which swaps any LDMiddleTrack for a new one at the end. Builder(config) goes the other
 * way, seeding a builder from an existing config so that a changed copy can be built.
 */
package com.ld.smile

import com.ld.smile.bean.CoolingOffBean
import com.ld.smile.cache.LDCache
import com.ld.smile.internal.IServicesAvailable
import com.ld.smile.track.ITrack
import com.ld.smile.track.LDMiddleTrack
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.internal.toImmutableList

/**
 * Each value is exposed twice, as a property and as a same-named function. Each is read from the
 * builder while the constructor runs, so setters called on that builder afterwards do not change
 * this instance's plain fields.
 */
class LDConfig(builder: Builder) {
    fun appId() = appId
    val appId = builder.appId

    fun subAppId() = subAppId
    val subAppId = builder.subAppId

    fun appSecretKey() = appSecretKey
    val appSecretKey = builder.appSecretKey

    fun channelId() = channelId
    val channelId = builder.channelId

    fun subChannelId() = subChannelId
    val subChannelId = builder.subChannelId

    fun baseUserUrl() = baseUserUrl
    val baseUserUrl = builder.baseUserUrl

    fun basePayUrl() = basePayUrl
    val basePayUrl = builder.basePayUrl

    fun debugLogEnabled() = debugLogEnabled
    val debugLogEnabled = builder.debugLogEnabled

    fun isTestMode() = isTestMode
    /**
     * Without the rename, the JVM getter of a property named isTestMode would be isTestMode(), the
     * same signature as the function above; renaming it to testMode avoids that clash.
     */
    @get:JvmName("testMode")
    val isTestMode = builder.isTestMode

    fun usePurePwd() = usePurePwd
    val usePurePwd = builder.usePurePwd

    fun googleClientId() = googleClientId
    val googleClientId = builder.googleClientId

    fun lineChannelId() = lineChannelId
    val lineChannelId = builder.lineChannelId

    fun ldCache() = ldCache
    val ldCache = builder.ldCache

    fun servicesAvailable() = servicesAvailable
    val servicesAvailable = builder.servicesAvailable

    fun accountUnfreezingAction() = accountUnfreezingAction
    val accountUnfreezingAction = builder.accountUnfreezingAction

    fun storageSidAction() = storageSidAction
    val storageSidAction = builder.storageSidAction

    fun tokenExpiredAction() = tokenExpiredAction
    val tokenExpiredAction = builder.tokenExpiredAction

    fun accountInCoolingOffPeriodAction() = accountInCoolingOffPeriodAction
    val accountInCoolingOffPeriodAction = builder.accountInCoolingOffPeriodAction

    fun tracks() = tracks
    /**
     * This calls builder.tracks() rather than reading the private list, and that is what puts the
     * LDMiddleTrack at the end. For example, a builder holding [A, B] gives a config list of [A,
     * B, LDMiddleTrack], and the builder itself now also holds those three entries.
     */
    val tracks: List<ITrack> = builder.tracks().toImmutableList()

    fun interceptors() = interceptors
    /**
     * Interceptors keep the order of the addInterceptor calls and are exposed as a read-only list.
     */
    val interceptors: List<Interceptor> = builder.interceptors.toImmutableList()

    fun eventListener() = eventListener
    val eventListener = builder.eventListener

    fun ldDns() = ldDns
    val ldDns = builder.ldDns

    /**
     * Builds from a fresh Builder: strings and callbacks are null, the three flags are false,
     * there are no interceptors, and tracks holds only one LDMiddleTrack.
     */
    constructor() : this(Builder())


    class Builder {
        // Unset strings stay null, and build() passes them to the config as they are, including
        // the ones the setter docs mark as required.
        internal var appId: String? = null
        internal var subAppId: String? = null
        internal var appSecretKey: String? = null
        internal var channelId: String? = null
        internal var subChannelId: String? = null
        internal var baseUserUrl: String? = null
        internal var basePayUrl: String? = null

        /**
         * debug log开关
         * 默认为不开启
         */
        internal var debugLogEnabled: Boolean? = false

        internal var usePurePwd: Boolean? = false
        internal var isTestMode: Boolean? = false
        internal var googleClientId: String? = null
        internal var lineChannelId: String? = null
        internal var ldCache: LDCache? = null
        internal var servicesAvailable: IServicesAvailable? = null
        // This is private, unlike interceptors, so outside code sees the tracks only through
        // tracks(), which also appends the LDMiddleTrack.
        private val tracks: MutableList<ITrack> = mutableListOf()
        internal val interceptors: MutableList<Interceptor> = mutableListOf()
        internal var eventListener: EventListener? = null
        internal var ldDns: Dns? = null

        //token超时失效
        internal var tokenExpiredAction: Function0<Unit>? = null

        //登录中账号被冻结的账号解封行为
        internal var accountUnfreezingAction: ((String) -> Unit)? = null

        //账号注销action
        internal var accountInCoolingOffPeriodAction: ((coolingOffBean: CoolingOffBean) -> Unit)? = null

        //保存sid的action
        internal var storageSidAction: ((sid: String) -> Unit)? = null


        constructor()

        // Every field is carried over.
        constructor(config: LDConfig) : this() {
            this.appId = config.appId
            this.subAppId = config.subAppId
            this.appSecretKey = config.appSecretKey
            this.channelId = config.channelId
            this.subChannelId = config.subChannelId
            this.debugLogEnabled = config.debugLogEnabled
            this.isTestMode = config.isTestMode
            this.usePurePwd = config.usePurePwd
            this.ldDns = config.ldDns
            this.tokenExpiredAction = config.tokenExpiredAction
            this.accountUnfreezingAction = config.accountUnfreezingAction
            this.accountInCoolingOffPeriodAction = config.accountInCoolingOffPeriodAction
            this.storageSidAction = config.storageSidAction
            this.baseUserUrl = config.baseUserUrl
            this.basePayUrl = config.basePayUrl
            this.googleClientId = config.googleClientId
            this.lineChannelId = config.lineChannelId
            this.ldCache = config.ldCache
            this.servicesAvailable = config.servicesAvailable
            // A built config's list already ends with an LDMiddleTrack, so it is copied in here
            // too. The next build removes it and appends a fresh one, so the count stays at one:
            // copying [A, M] and building gives [A, new M].
            this.tracks.addAll(config.tracks)
            // Interceptors are appended after any already in this builder's list, which is empty
            // at this point because this() starts a fresh builder.
            this.interceptors.addAll(config.interceptors)
            this.eventListener = config.eventListener
        }


        /**
         * 【必填】当前app的appId
         */
        fun setAppId(appId: String) = apply {
            this.appId = appId
        }

        /**
         * 【选填】subAppId，可填可不填
         */
        fun setSubAppId(subAppId: String) = apply {
            this.subAppId = subAppId
        }

        /**
         * 【必填】当前app的appSecretKey
         */
        fun setAppSecretKey(appSecretKey: String) = apply {
            this.appSecretKey = appSecretKey
        }

        /**
         * 【必填】渠道id
         */
        fun setChannelId(channelId: String) = apply {
            this.channelId = channelId
        }

        /**
         * 【选填】子渠道号
         */
        fun setSubChannelId(subChannelId: String) = apply {
            this.subChannelId = subChannelId
        }

        /**
         * 【选填】域名地址
         */
        fun setBaseUserUrl(baseUserUrl: String) = apply {
            this.baseUserUrl = baseUserUrl
        }

        /**
         * 【选填】域名地址
         */
        fun setBasePayUrl(basePayUrl: String) = apply {
            this.basePayUrl = basePayUrl
        }

        /**
         * 【选填】控制sdk日志打印的开关，默认为false
         */
        fun setDebugLogEnabled(debugLogEnabled: Boolean) = apply {
            this.debugLogEnabled = debugLogEnabled
        }

        /**
         * 【选填】是否是test环境，默认为false
         */
        fun setTestModel(isTestMode: Boolean) = apply {
            this.isTestMode = isTestMode
        }

        /**
         * 【选填】是否使用纯净密码login登录
         */
        fun setUsePurePwd(usePurePwd: Boolean) = apply {
            this.usePurePwd = usePurePwd
        }

        /**
         * 【选填】google client id
         */
        fun setGoogleClientId(googleClientId: String) = apply {
            this.googleClientId = googleClientId
        }

        /**
         * 【选填】line channel id
         */
        fun setLineChannelId(lineChannelId: String) = apply {
            this.lineChannelId = lineChannelId
        }

        // Like the other single-value setters, a later call replaces the earlier value instead of
        // combining with it.
        fun setLDCache(cache: LDCache) = apply {
            this.ldCache = cache
        }

        fun setServicesAvailable(servicesAvailable: IServicesAvailable) = apply {
            this.servicesAvailable = servicesAvailable
        }

        // Tracks are appended in call order and duplicates are kept. An LDMiddleTrack added here
        // is dropped by tracks() at build time: adding A, an LDMiddleTrack and B yields [A, B, new
        // LDMiddleTrack].
        fun addTrack(track: ITrack) = apply {
            tracks.add(track)
        }

        // Appends the whole group after any tracks already added, keeping the group's own order.
        fun addTrackGroup(tracks: List<ITrack>) = apply {
            this.tracks.addAll(tracks)
        }

        // Each call appends, nothing removes duplicates, and the config exposes the interceptors
        // in this same order.
        fun addInterceptor(interceptor: Interceptor) = apply {
            interceptors.add(interceptor)
        }

        fun eventListener(eventListener: EventListener) = apply {
            this.eventListener = eventListener
        }

        // Stored as ldDns; the config exposes it through ldDns(), not under the setter's name.
        fun setDns(dns: Dns) = apply {
            this.ldDns = dns
        }

        /**
         * 返回已添加的track，并追加LDMiddleTrack
         */
        fun tracks(): List<ITrack> {
            // Returns the builder's own list rather than a copy, and only after appending a new
            // LDMiddleTrack, so the result always ends with it. Any LDMiddleTrack already in the
            // list is removed first, so the result holds exactly one.
            val list = tracks
            tracks.removeAll { it is LDMiddleTrack }
            addTrack(LDMiddleTrack())
            return list
        }

        /**
         * 登录中账号被冻结的账号解封行为
         */
        fun setAccountUnfreezingAction(accountUnfreezingAction: ((String) -> Unit)?) = apply {
            // This and the other action setters accept null, so passing null clears a callback set
            // earlier.
            this.accountUnfreezingAction = accountUnfreezingAction
        }

        /**
         * token超时失效
         */
        fun setTokenExpiredAction(tokenExpiredAction: Function0<Unit>?) = apply {
            this.tokenExpiredAction = tokenExpiredAction
        }

        /**
         * 账号注销action
         */
        fun setAccountInCoolingOffPeriodAction(accountInCoolingOffPeriodAction: ((coolingOffBean: CoolingOffBean) -> Unit)?) =
            apply {
                this.accountInCoolingOffPeriodAction = accountInCoolingOffPeriodAction
            }

        // Takes the same (String) -> Unit type as the storageSidAction field, whose parameter is
        // named sid; null clears it.
        fun setStorageSidAction(storageSidAction: ((String) -> Unit)?) = apply {
            this.storageSidAction = storageSidAction
        }

        // Calls tracks() through the LDConfig constructor, so each build leaves exactly one
        // LDMiddleTrack at the end of this builder's tracks.
        fun build(): LDConfig = LDConfig(this)
    }
}
