package com.ld.monitor

import com.ld.monitor.bean.SentryConfig

/**
 * Platform Entity 实体类
 */
public data class LDMonitorPlatform(
    val tag: String,
    val enable: Boolean,
    val sentryConfig: SentryConfig?
)
