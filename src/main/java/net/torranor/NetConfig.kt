/*
 * Holds the settings for a network client: a timeout and service base URLs. It also holds the
 * status codes for success, invalid token and banned account, with callbacks for the last two,
 * plus OkHttp interceptors, event listeners and an optional Dns. Values are collected on a mutable
 * NetConfigBuilder through chained with and add calls, then fixed into NetConfig by build, whose
 * constructor reads each builder field once. The JvmName annotations give Java callers getters
 * named like the properties, without a get prefix.
 */
package net.torranor

import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.Interceptor

/**
 * 网络配置
 *
 * @property connectTimeout 超时时间
 * @property succeedCode 成功的状态码
 * @property interceptors 拦截器
 */
open class NetConfig(builder: NetConfigBuilder) {
    /**
     * 超时时间
     */
    @get:JvmName("connectTimeout")
    val connectTimeout: Int = builder.connectTimeout;

    /**
     * 应用服务域名和路径
     */
    @get:JvmName("appCenterUrl")
    val appCenterUrl: String = builder.appCenterUrl;

    /**
     * space 服务域名和路径
     */
    @get:JvmName("spaceUrl")
    val spaceUrl: String = builder.spaceUrl;

    /**
     * 代码服务域名和路径
     */
    @get:JvmName("ldCodeUrl")
    val ldCodeUrl: String = builder.ldCodeUrl;

    /**
     * dalmeRen 服务域名和路径
     */
    @get:JvmName("dalmeRenUrl")
    val dalmeRenUrl: String = builder.dalmeRenUrl;


    /**
     * 用户中心域名和路径
     */
    @get:JvmName("userSdkUrl")
    val userSdkUrl: String = builder.userSdkUrl;


    /**
     * 事件域名和路径
     */
    @get:JvmName("eventUrl")
    val eventUrl: String = builder.eventUrl;

    /**
     * 成功的状态码
     */
    @get:JvmName("succeedCode")
    val succeedCode: Int = builder.succeedCode;

    /**
     * tokenInvalid的状态码
     */
    @get:JvmName("tokenInvalidCode")
    val tokenInvalidCode: Int = builder.tokenInvalidCode;

    /**
     * 账号封禁的状态码
     */
    @get:JvmName("accountBannedCode")
    val accountBannedCode: Int = builder.accountBannedCode;

    /**
     * tokenInvalid时处理操作
     */
    @get:JvmName("tokenInvalidAction")
    val tokenInvalidAction: (() -> Unit)? = builder.tokenInvalidAction;

    /**
     * 账号封禁时处理操作
     */
    @get:JvmName("accountBannedAction")
    val accountBannedAction: (() -> Unit)? = builder.accountBannedAction;

    /**
     * 拦截器
     */
    @get:JvmName("interceptors")
    val interceptors: List<Interceptor> = builder.interceptors;

    /**
     * 监听器
     */
    @get:JvmName("eventListeners")
    val eventListeners: List<EventListener> = builder.eventListeners;

    /**
     * Null when no Dns was supplied to the builder.
     */
    val dns: Dns? = builder.dns;

    /**
     * Copied from the builder; it is true unless withEnabled(false) was called.
     */
    val enabled = builder.enabled;

    constructor() : this(NetConfigBuilder());

    /**
     * Mutable collector for NetConfig. Every with and add method changes this instance and returns
     * it, so calls chain and the last value set wins. Defaults are timeout 30, all three codes 0,
     * both actions and dns null, enabled true, and empty lists.
     */
    class NetConfigBuilder {
        /**
         * 超时时间
         */
        var connectTimeout: Int = 30;

        /**
         * 应用服务域名和路径
         */
        lateinit var appCenterUrl: String;
        /**
         * space 服务域名和路径
         */
        lateinit var spaceUrl: String ;


        /**
         * 代码服务域名和路径
         */
        lateinit var ldCodeUrl: String ;

        /**
         * dalmeRen 服务域名和路径
         */
        lateinit var dalmeRenUrl: String ;

        /**
         * 用户中心域名
         */
        lateinit var userSdkUrl: String;


        /**
         * 事件域名
         */
        lateinit var eventUrl: String ;


        /**
         * 成功的状态码
         */
        var succeedCode: Int = 0;

        /**
         * tokenInvalid的状态码
         */
        var tokenInvalidCode: Int = 0;

        /**
         * 账号封禁的状态码
         */
        var accountBannedCode: Int = 0;

        /**
         * tokenInvalid时处理操作
         */
        var tokenInvalidAction: (() -> Unit)? = null;

        /**
         * 账号封禁时处理操作
         */
        var accountBannedAction: (() -> Unit)? = null;

        /**
         * 拦截器
         */
        val interceptors: MutableList<Interceptor> = mutableListOf();

        /**
         * 监听器
         */
        val eventListeners: MutableList<EventListener> = mutableListOf();


        /**
         * DNS
         */
        var dns: Dns? = null;

        var enabled: Boolean = true;

        constructor() {

        }

        /**
         * Starts from an existing config but carries over only the timeout, success code and
         * interceptors. URLs, the other codes, actions, listeners, dns and enabled revert to
         * builder defaults, and the URLs must be set again before build.
         */
        constructor(netConfig: NetConfig) : this() {
            this.connectTimeout = netConfig.connectTimeout;
            this.succeedCode = netConfig.succeedCode;
            // The this() call runs first, so the list is empty here and receives the old
            // interceptors in their original order.
            this.interceptors.addAll(netConfig.interceptors)
        }

        /**
         * Passing null clears an action set earlier; withTokenInvalidAction behaves the same way.
         */
        fun withAccountBannedAction(accountBannedAction: (() -> Unit)?): NetConfigBuilder {
            this.accountBannedAction = accountBannedAction;
            return this
        }

        fun withAccountBannedCode(accountBannedCode: Int): NetConfigBuilder {
            this.accountBannedCode = accountBannedCode;
            return this
        }

        fun addEventListener(eventListener: EventListener): NetConfigBuilder {
            this.eventListeners.add(eventListener);
            return this;
        }

        /**
         * Interceptors and listeners are kept in the order added, and duplicates are not filtered.
         */
        fun addInterceptor(interceptor: Interceptor): NetConfigBuilder {
            this.interceptors.add(interceptor);
            return this;
        }

        /**
         * All six lateinit URL fields must be set first, because the NetConfig constructor reads
         * each one and an unset field throws UninitializedPropertyAccessException. The new config
         * holds this builder's own interceptor and listener lists, so adding to the builder
         * afterwards also changes that config's lists.
         */
        fun build(): NetConfig {
            return NetConfig(this);
        }

        /**
         * 超时时间
         */
        fun withConnectTimeout(timeout: Int): NetConfigBuilder {
            // The value is stored as given, with no range check.
            this.connectTimeout = timeout;
            return this;
        }

        fun withDns(dns: Dns): NetConfigBuilder {
            this.dns = dns;
            return this;
        }

        fun withDalmeRenUrl(dalmeRenUrl: String): NetConfigBuilder {
            this.dalmeRenUrl = dalmeRenUrl;
            return this;
        }

        fun withEnabled(enabled: Boolean): NetConfigBuilder {
            this.enabled = enabled;
            return this;
        }

        fun withEventUrl(eventUrl: String): NetConfigBuilder {
            this.eventUrl = eventUrl;
            return this;
        }

        fun withLdCodeUrl(ldCodeUrl: String): NetConfigBuilder {
            this.ldCodeUrl = ldCodeUrl;
            return this;
        }

        fun withSpaceUrl(spaceUrl: String): NetConfigBuilder {
            this.spaceUrl = spaceUrl;
            return this;
        }

        fun withUserSdkUrl(userSdkUrl: String): NetConfigBuilder {
            this.userSdkUrl = userSdkUrl;
            return this;
        }

        /**
         * 成功的状态码
         */
        fun withSucceedCode(succeedCode: Int): NetConfigBuilder {
            this.succeedCode = succeedCode
            return this
        }

        fun withTokenInvalidAction(tokenInvalidAction: (() -> Unit)?): NetConfigBuilder {
            this.tokenInvalidAction = tokenInvalidAction
            return this
        }

        fun withTokenInvalidCode(tokenInvalidCode: Int): NetConfigBuilder {
            this.tokenInvalidCode = tokenInvalidCode;
            return this
        }

        /**
         * 应用服务域名和路径
         */
        fun withAppCenterUrl(appCenterUrl: String): NetConfigBuilder {
            this.appCenterUrl = appCenterUrl;
            return this
        }
    }
}
