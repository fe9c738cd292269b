/*
 * Gives the app one static entry point for monitoring. init keeps the application context and
 * hands the settings and listener to MonitorInitManager. start, user binding, exception and
 * message capture, and breadcrumbs are all forwarded to one MonitorClient that lives as long as
 * this object. getApp only works after init has run, because the context is stored there.
 */
package com.ld.monitor

import android.content.Context
import com.ld.monitor.client.MonitorClient
import com.ld.monitor.controller.MonitorInitManager

public object LDMonitor {
    /**
     * This is lateinit, so calling getApp before init throws UninitializedPropertyAccessException
     * instead of returning null.
     */
    private lateinit var applicationContext: Context
    /**
     * This client is created when the object is first used and is shared by every forwarding call,
     * whether or not init has run yet.
     */
    private val mClient: MonitorClient = MonitorClient()

    /**
     * 获取全局ApplicationContext
     */
    @JvmStatic
    public fun getApp(): Context = applicationContext

    /**
     * 初始化SDK
     * @param context 便于获取context.applicationContext
     * @param monitorSetting 配置
     * @param onInitListener 初始化结果回调监听
     */
    @JvmStatic
    public fun init(
        context: Context,
        monitorSetting: LDMonitorSetting,
        onInitListener: OnInitListener?
    ) {
        // The application context is stored before delegating, so getApp works as soon as init
        // returns, but MonitorInitManager still receives the context exactly as the caller passed
        // it.
        applicationContext = context.applicationContext
        MonitorInitManager.getInstance().init(
            context,
            monitorSetting,
            onInitListener,
        )
    }

    /**
     * 初始化完成的监控配置
     * @param ldMonitorNetwork 第三方监控类型，可以通过 getNetworkInfoMap() 方法获取支持和映射关系
     */
    @JvmStatic
    public fun start(ldMonitorNetwork: LDMonitorNetwork?) {
        mClient.start(ldMonitorNetwork)
    }

    /**
     * 绑定用户id
     * @param userId 用户id
     */
    @JvmStatic
    public fun bindUser(userId: String) {
        mClient.bindUser(userId)
    }

    /**
     * 解绑用户id
     */
    @JvmStatic
    public fun unBindUser() {
        mClient.unbindUser()
    }

    /**
     * 上报异常
     * @param throwable 异常
     */
    @JvmStatic
    public fun captureException(throwable: Throwable) {
        mClient.captureException(throwable)
    }

    /**
     * 增加一条日志
     * @param message 消息
     */
    @JvmStatic
    public fun captureMessage(message: String) {
        mClient.captureMessage(message)
    }

    /**
     * 增加一条日志
     * @param message 消息
     */
    @JvmStatic
    public fun addBreadcrumb(message: String) {
        // The single-argument overload is the same as calling the two-argument one with a null
        // category.
        mClient.addBreadcrumb(message, null)
    }

    /**
     * 增加一条日志
     * @param message 消息
     * @param category 分组显示，如：”SPLASH“、”HOME“等
     */
    @JvmStatic
    public fun addBreadcrumb(message: String, category: String?) {
        mClient.addBreadcrumb(message, category)
    }

    /**
     * 初始化结果回调监听
     */
    public fun interface OnInitListener {
        /**
         * Because OnInitListener is a fun interface, Kotlin callers can pass a lambda, and init
         * also accepts null to skip the callback.
         */
        public fun onInitialized(result: InitResult)
    }

    /**
     * 初始化结果
     */
    public interface InitResult {
        public fun isSuccess(): Boolean
        public fun getMessage(): String?
        public fun getAdapterStatusMap(): Map<String, Boolean>?
    }
}
