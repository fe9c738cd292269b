/*
 * Builds what a monitoring adapter starts from. AdapterParams merges one platform's settings with
 * the app's LDMonitorSetting held in MonitorConfig. PlatformInfo reads a platform's name and
 * adapter class from JSON.
 */
package com.ld.monitor.adapter

import android.content.Context
import com.ld.monitor.LDBeforeSendCallback
import com.ld.monitor.LDMonitorPlatform
import com.ld.monitor.adapter.config.StartConfig
import com.ld.monitor.bean.SentryConfig
import com.ld.monitor.net.MonitorConfig
import org.json.JSONObject

object AdapterHelper {
    /** A platform's start settings: its server config over the app's setting. */
    class AdapterParams private constructor(platform: LDMonitorPlatform, config: MonitorConfig) : StartConfig {
        private val setting = config.serviceConfig
        /**
         * Keeps the application context, so the params never hold on to an Activity passed in the
         * config.
         */
        override val context: Context = config.context.applicationContext
        override val sentryConfig: SentryConfig? = platform.sentryConfig
        /**
         * Reads sentryConfig from the line above, so the order of these properties matters. A null
         * or blank platform DSN falls back to the setting's: for example, a DSN of "  " uses
         * setting.dsn().
         */
        override val dsn: String? = sentryConfig?.dsn?.takeIf { it.isNotBlank() } ?: setting.dsn()
        override val environment: String? = setting.environment()
        override val channelName: String? = setting.channelName()
        /**
         * Only a true value turns debug mode on.
         */
        override val isDebugMode: Boolean = setting.isDebugMode() == true
        override val beforeSendCallback: LDBeforeSendCallback? = setting.beforeSendCallback()
        override val extraParams: Map<String, String>? = setting.localExtraParams()

        companion object {
            @JvmStatic
            fun create(platform: LDMonitorPlatform, config: MonitorConfig) = AdapterParams(platform, config)
        }
    }

    class PlatformInfo(json: JSONObject) : LDPlatformInfo {
        /**
         * optString gives an empty string when the key is missing.
         */
        override val name: String = json.optString("name")
        override val adapterClassName: String = json.optString("adapterClassName")
    }
}
