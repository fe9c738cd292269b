package com.ld.monitor.net

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.ld.monitor.LDMonitorSetting

/**
 * What the config request names: the app and channel ids (from the setting, else the app's
 * com.ld.* manifest meta-data), whether the device is low-end, and the environment.
 */
class MonitorConfig(val context: Context, val serviceConfig: LDMonitorSetting) {
    private val meta: Bundle by lazy {
        runCatching {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        }.getOrNull() ?: Bundle()
    }

    val isLowEndDevice: Boolean = serviceConfig.isLowEndDevice() ?: LowEndDeviceChecker(context).isLowEndDevice()

    val isTestEnv: Boolean get() = serviceConfig.isTestMode() == true

    private fun metaData(key: String): String = meta.get(key)?.toString() ?: ""

    fun appId(): String = serviceConfig.appId() ?: metaData("com.ld.APP_ID")

    fun extAppId(): String = serviceConfig.subAppId() ?: metaData("com.ld.SUB_APP_ID")

    fun channelId(): String = serviceConfig.channelId() ?: metaData("com.ld.CHANNEL_ID")

    fun subChannelId(): String = serviceConfig.subChannelId() ?: metaData("com.ld.SUN_CHANNEL_ID")
}
