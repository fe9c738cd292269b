/*
 * Immutable holder of device, locale and app strings plus status and navigation bar heights.
 */
package com.ld.web.bean

import androidx.annotation.Keep

@Keep
data class DeviceInfo(
    val androidVersion: String,
    val sdkAppId: String,
    val language: String,
    val macId: String,
    val channel: String,
    val statusBarHeight: Int,
    val navigationBarHeight: Int,
)
