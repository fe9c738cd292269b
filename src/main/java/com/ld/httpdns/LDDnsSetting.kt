/*
 * Holds DNS settings that are fixed once built, taken from a mutable Builder. The init block
 * copies each builder value, so later setter calls on the same Builder don't change an already
 * built setting. Arrays and maps are shared by reference, not copied. The JvmName getters give
 * Java callers names such as isDebugMode() and preloadDomains().
 */
package com.ld.httpdns

class LDDnsSetting private constructor(private val builder: Builder) {

    /**
     * Gives the Builder defaults: debug off, system DNS on, a 3 second timeout, the default region
     * and no domain lists or extra params.
     */
    constructor() : this(Builder())

    @get:JvmName("isDebugMode")
    val debugMode: Boolean

    @get:JvmName("keepAliveDomains")
    val keepAliveDomains: Array<String>?

    @get:JvmName("localExtraParams")
    val localExtraParams: Map<String, Any>?

    @get:JvmName("preloadDomains")
    val preloadDomains: Array<String>?

    @get:JvmName("preloadIpv4Domains")
    val preloadIpv4Domains: Array<String>?

    @get:JvmName("preloadIpv6Domains")
    val preloadIpv6Domains: Array<String>?

    @get:JvmName("region")
    val region: LDDnsRegion

    @get:JvmName("timeoutSecond")
    val timeoutSecond: Int

    @get:JvmName("useSystemDns")
    val useSystemDns: Boolean

    /**
     * Each value is read from the builder once, here, at construction.
     */
    init {
        debugMode = builder.debugMode
        useSystemDns = builder.useSystemDns
        timeoutSecond = builder.timeoutSecond
        region = builder.region
        preloadDomains = builder.preloadDomains
        preloadIpv4Domains = builder.preloadIpv4Domains
        preloadIpv6Domains = builder.preloadIpv6Domains
        keepAliveDomains = builder.keepAliveDomains
        localExtraParams = builder.localExtraParams
    }

    /**
     * Delegates to the builder, so it shows the builder's current values, which can differ from
     * this instance if setters ran after build.
     */
    override fun toString(): String {
        return "LDDnsSetting{builder=$builder}"
    }

    class Builder {
        internal var debugMode = false

        internal var keepAliveDomains: Array<String>? = null

        internal var localExtraParams: Map<String, Any>? = null

        internal var preloadDomains: Array<String>? = null

        internal var preloadIpv4Domains: Array<String>? = null

        internal var preloadIpv6Domains: Array<String>? = null

        internal var region: LDDnsRegion = LDDnsRegion.DEFAULT

        /**
         * Timeout in seconds. It isn't checked, so zero or negative values pass through unchanged.
         */
        internal var timeoutSecond = 3

        internal var useSystemDns = true

        /**
         * Each call takes a new copy of the current values, so one Builder can produce several
         * differing settings.
         */
        fun build(): LDDnsSetting {
            return LDDnsSetting(this)
        }

        /**
         * Every setter returns this same Builder so calls can be chained.
         */
        fun setDebugMode(debugMode: Boolean): Builder {
            this.debugMode = debugMode
            return this
        }

        /**
         * The array is stored by reference, so changing its elements before build changes what the
         * setting sees.
         */
        fun setKeepAliveDomains(keepAliveDomains: Array<String>): Builder {
            this.keepAliveDomains = keepAliveDomains
            return this
        }

        fun setLocalExtraParams(localExtraParams: Map<String, Any>): Builder {
            this.localExtraParams = localExtraParams
            return this
        }

        fun setPreloadDomains(preloadDomains: Array<String>): Builder {
            this.preloadDomains = preloadDomains
            return this
        }

        fun setPreloadIpv4Domains(preloadIpv4Domains: Array<String>): Builder {
            this.preloadIpv4Domains = preloadIpv4Domains
            return this
        }

        fun setPreloadIpv6Domains(preloadIpv6Domains: Array<String>): Builder {
            this.preloadIpv6Domains = preloadIpv6Domains
            return this
        }

        fun setRegion(region: LDDnsRegion): Builder {
            this.region = region
            return this
        }

        fun setTimeoutSecond(timeoutSecond: Int): Builder {
            this.timeoutSecond = timeoutSecond
            return this
        }

        fun setUseSystemDns(useSystemDns: Boolean): Builder {
            this.useSystemDns = useSystemDns
            return this
        }

        /**
         * Array fields print as their JVM identity string rather than their elements, and
         * localExtraParams is not included.
         */
        override fun toString(): String {
            return "Builder{timeoutSecond=$timeoutSecond, debugLog=$debugMode, useSystemDns=$useSystemDns," +
                    " region=${region.region}, preloadDomains=$preloadDomains," +
                    " preloadIpv4Domains=$preloadIpv4Domains, keepAliveDomains=$keepAliveDomains," +
                    " preloadIpv6Domains=$preloadIpv6Domains}"
        }
    }
}
