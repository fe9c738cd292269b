package com.ld.monitor.bean

/**
 *      Description : Sentry 的完整配置参数
 */
data class SentryConfig(
    val dsn: String?,


    // ===== 通用 =====
    // 事件上报采样率
    val sampleRate: Double?,

    // 性能追踪事件上报采样率
    val tracesSampleRate: Double?,

    // 出错时的采样率
    val onErrorSampleRate: Double?,

    // 会话采样率
    val sessionSampleRate: Double?,

    //  设置 true ：包括诸如用户 IP 地址或安全 cookie 等信息
    val isSendDefaultPii: Boolean?,         // 此参数决定了是否发送默认的 PII（Personally Identifiable Information，个人可识别信息）给 Sentry。

    val isAttachStacktrace: Boolean?,       // 默认是否上报 StackTrace
    val isAttachThreads: Boolean?,          // 默认是否上报 Threads

    val deadlineTimeout: Long?,             // 事务截止超时

    // 空闲事务超时
    val idleTimeout: Long?,

    // 会话跟踪
    val isEnableAutoSessionTracking: Boolean?,

    // 是否在应用启动时进行性能分析
    val enableAppLaunchProfiling: Boolean?,

    // 是否发送客户端报告
    val sendClientReports: Boolean?,

    // 最大面包屑数量
    val maxBreadcrumbs: Int?,

    // 最大缓存条目数
    val maxCacheItems: Int?,

    // 视为 "in-app" 的包名前缀，比如 "androidx"，可以加在数组里
    val inAppIncludes: List<String>?,

    val inAppExcludes: List<String>?,

    val isAttachScreenshot: Boolean?,       // 截图附件

    val isAttachViewHierarchy: Boolean?,    // 附加视图层次结构

    val isAnrEnabled: Boolean?,
    // 是否上报历史 ANR
    val isReportHistoricalAnrs: Boolean?,
    val isAttachAnrThreadDump: Boolean?,    // 上报 ANR 时是否上报 Threads
    val enableNdk: Boolean?,

    // ===== 性能 =====
    // 范围:0.0 到 1.0
    val profilesSampleRate: Double?,
    val profileLifecycle: Int? = 1,
    val isStartProfilerOnAppStart: Boolean?, // 是否在应用启动时开始分析

    val failedRequestTargets: List<String>?,
    val minFailedRequestStatusCode:Int?,
    val maxFailedRequestStatusCode:Int?,

    val propagateTraceparent: Boolean?,
    val enableBeforeSendCallback: Boolean?,
    val tracePropagationTargets: List<String>?,

    val traceOptionsRequests: Boolean?,
    // 是否收集额外的设备上下文
    val collectAdditionalContext:Boolean?,

    val enableUncaughtExceptionHandler: Boolean?,
    // 是否启用事件去重
    val enableDeduplication:Boolean?,
    val ignoredCheckIns: List<String>?,
    // 要忽略的事务名
    val ignoredTransactions: List<String>?,
    val ignoredErrors: List<String>?,
    val printUncaughtStackTrace: Boolean?,

    val enableUserInteractionTracing: Boolean?,
    val enableUserInteractionBreadcrumbs: Boolean?,
)
