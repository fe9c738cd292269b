/*
 * Holds SDK configuration that is assembled through Builder and passed to LDMonitor.init. The
 * private constructor copies each builder field into its own private val once, and every accessor
 * returns those copies. Calling a setter on the builder later therefore has no effect on a setting
 * that is already built, although toString still reads the builder and will show the change. Only
 * build() and the no-argument constructor can create an instance.
 */
package com.ld.monitor

/**
 * The class is open, but because the primary constructor is private, a subclass has to delegate
 * through the public no-argument constructor.
 */
public open class LDMonitorSetting private constructor(private val builder: Builder) {

    /**
     * These values are snapshots taken when the constructor runs. localExtraParams and
     * beforeSendCallback are stored by reference, not copied.
     */
    private val appId: String? = builder.appId
    private val subAppId: String? = builder.subAppId
    private val channelId: String? = builder.channelId
    private val subChannelId: String? = builder.subChannelId
    private val isDebugMode: Boolean? = builder.debugMode
    private val isTestMode: Boolean? = builder.isTestMode
    private val baseUrl: String? = builder.baseUrl

    private val dsn: String? = builder.dsn
    /**
     * The type is inferred from the builder's field, so it is String?. The same applies to
     * channelName and localExtraParams.
     */
    private val environment = builder.environment
    private val channelName = builder.channelName
    private val isLowEndDevice: Boolean? = builder.isLowEndDevice
    private val beforeSendCallback: LDBeforeSendCallback? = builder.beforeSendCallback
    private val localExtraParams = builder.localExtraParams

    /**
     * This is equivalent to Builder().build(). It yields debugMode and isTestMode as false and
     * every other value as null.
     */
    public constructor() : this(Builder())

    @JvmName("appId")
    public fun appId(): String? = appId

    @JvmName("subAppId")
    public fun subAppId(): String? = subAppId

    @JvmName("channelId")
    public fun channelId(): String? = channelId

    @JvmName("subChannelId")
    public fun subChannelId(): String? = subChannelId

    @JvmName("channelName")
    public fun channelName(): String? = channelName

    @JvmName("environment")
    public fun environment(): String? = environment

    /**
     * The return type is nullable, but the builder defaults this to false and its setter only
     * takes a non-null Boolean, so through the public setters it is never null.
     */
    @JvmName("isDebugMode")
    public fun isDebugMode(): Boolean? = isDebugMode

    @JvmName("isTestMode")
    public fun isTestMode(): Boolean? = isTestMode

    /**
     * This stays null until setLowEndDevice is called, which lets callers tell "never set" apart
     * from an explicit false.
     */
    @JvmName("isLowEndDevice")
    public fun isLowEndDevice(): Boolean? = isLowEndDevice

    @JvmName("dsn")
    public fun dsn(): String? = dsn

    @JvmName("baseUrl")
    public fun baseUrl(): String? = baseUrl

    @JvmName("localExtraParams")
    public fun localExtraParams(): Map<String, String>? = localExtraParams

    @JvmName("beforeSendCallback")
    public fun beforeSendCallback(): LDBeforeSendCallback? = beforeSendCallback

    /**
     * This prints the builder rather than the snapshot fields, so its output can differ from the
     * accessors if the builder was changed after build().
     */
    override fun toString(): String {
        return "LDMonitorSetting{" +
                "builder=" + builder +
                '}'
    }

    public class Builder {
        /**
         * debugMode and isTestMode start as false, while every other field starts as null.
         */
        internal var debugMode: Boolean? = false
        internal var isTestMode: Boolean? = false
        internal var baseUrl: String? = null
        internal var appId: String? = null
        internal var subAppId: String? = null
        internal var channelId: String? = null
        internal var subChannelId: String? = null
        internal var channelName: String? = null
        internal var environment: String? = null
        internal var dsn: String? = null
        internal var isLowEndDevice: Boolean? = null
        internal var beforeSendCallback: LDBeforeSendCallback? = null
        internal var localExtraParams: Map<String, String>? = null

        /**
         * set whether build in debug mode
         * @param debugMode true for debug mode,false for normal mode
         * @return this
         */
        public fun setDebugMode(debugMode: Boolean): Builder {
            this.debugMode = debugMode
            return this
        }

        /**
         * Used for test
         * @param isTestMode true for test mode
         * @return this
         */
        public fun setTestModel(isTestMode: Boolean): Builder {
            this.isTestMode = isTestMode
            return this
        }

        /**
         * 监控数据上传用户验地址
         * @param baseUrl 监控数据上传用户验地址
         * @return this
         */
        public fun setBaseUrl(baseUrl: String): Builder {
            this.baseUrl = baseUrl
            return this
        }

        /**
         * 分包配置：appId
         * @param appId 分包配置：appId
         * @return this
         */
        public fun setAppId(appId: String): Builder {
            this.appId = appId
            return this
        }

        /**
         * 分包配置：subAppId
         * @param subAppId 分包配置：subAppId
         * @return this
         */
        public fun setSubAppId(subAppId: String): Builder {
            this.subAppId = subAppId
            return this
        }

        /**
         * 分包配置：渠道id
         * @param channelId 分包配置：渠道id
         * @return this
         */
        public fun setChannelId(channelId: String): Builder {
            this.channelId = channelId
            return this
        }

        /**
         * 分包配置：subChannelId
         * @param subChannelId 分包配置：subChannelId
         * @return this
         */
        public fun setSubChannelId(subChannelId: String): Builder {
            this.subChannelId = subChannelId
            return this
        }

        /**
         * 分包配置：渠道名称
         * @param channelName 分包配置：渠道名称
         * @return this
         */
        public fun setChannelName(channelName: String?): Builder {
            // Unlike setAppId and similar setters, this one accepts null, so it can clear a value
            // that was set earlier. setEnvironment and setDsn behave the same way.
            this.channelName = channelName
            return this
        }

        /**
         * set environment
         * @param environment environment
         * @return this
         */
        public fun setEnvironment(environment: String?): Builder {
            this.environment = environment
            return this
        }

        /**
         * set build has low end device
         * @param lowEndDevice 是否需要低端设备优化
         * @return this
         */
        public fun setLowEndDevice(lowEndDevice: Boolean): Builder {
            isLowEndDevice = lowEndDevice
            return this
        }

        /**
         * set dsn
         * @param dsn dsn
         * @return this
         */
        public fun setDsn(dsn: String?): Builder {
            this.dsn = dsn
            return this
        }

        /**
         * set before send callback
         * @param beforeSendCallback before send callback
         * @return this
         */
        public fun setBeforeSendCallback(beforeSendCallback: LDBeforeSendCallback): Builder {
            this.beforeSendCallback = beforeSendCallback
            return this
        }

        /**
         * 保存在本地的外部参数
         * @param params 保存在本地的外部参数
         * @return this
         */
        public fun setLocalExtraParams(params: Map<String, String>): Builder {
            // The map is kept as the same reference the caller passed, so changing that map later
            // is visible through every setting built from this builder.
            localExtraParams = params
            return this
        }

        /**
         * Each call creates a separate setting from the builder's current state, so the builder
         * can be reused. For example, calling setAppId("a"), build(), then setAppId("b"), build()
         * produces two settings whose appId() values are "a" and "b".
         */
        public fun build(): LDMonitorSetting {
            return LDMonitorSetting(this)
        }

        /**
         * The output leaves out isLowEndDevice and beforeSendCallback, and it labels baseUrl as
         * baseMonitorUrl.
         */
        override fun toString(): String {
            return "Builder{" +
                    "debugMode=" + debugMode +
                    ", isTestMode=" + isTestMode +
                    ", baseMonitorUrl=" + baseUrl +
                    ", appId=" + appId +
                    ", subAppId=" + subAppId +
                    ", channelId=" + channelId +
                    ", subChannelId=" + subChannelId +
                    ", channelName=" + channelName +
                    ", environment=" + environment +
                    ", dsn=" + dsn +
                    ", localExtraParams=" + localExtraParams +
                    '}'
        }
    }

}
