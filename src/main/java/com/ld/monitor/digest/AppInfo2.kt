package com.ld.monitor.digest

import androidx.core.content.pm.PackageInfoCompat
import com.ld.monitor.LDMonitor

/**
 * The version of an installed package (empty or 0 when it can't be read).
 */
object AppInfo2 {
    private fun info(packageName: String) =
        runCatching { LDMonitor.getApp().packageManager.getPackageInfo(packageName, 0) }.getOrNull()

    @JvmStatic
    fun getVersionCode(packageName: String): Long = info(packageName)?.let { PackageInfoCompat.getLongVersionCode(it) } ?: 0L

    @JvmStatic
    fun getVersionName(packageName: String): String = info(packageName)?.versionName ?: ""

    @JvmStatic
    fun versionName(packageName: String): String = getVersionName(packageName)
}
