/*
 * Read-only values an adapter starts its platform from; SentryAdapter, for one, fails initialize
 * when dsn is null or blank.
 */
package com.ld.monitor.adapter.config

import android.content.Context
import com.ld.monitor.LDBeforeSendCallback
import com.ld.monitor.bean.SentryConfig

/**
 * What an adapter starts its platform with.
 */
interface StartConfig {
    val context: Context
    val dsn: String?
    val environment: String?
    val channelName: String?
    val isDebugMode: Boolean
    val sentryConfig: SentryConfig?
    val beforeSendCallback: LDBeforeSendCallback?
    val extraParams: Map<String, String>?
}
