package com.ld.common.web.jsbridge.bean

import androidx.annotation.Keep

/**
 * 设备信息
 */
@Keep
data class DeviceInfo(
    /** Android 版本 */
    val androidVersion: String,
    /** SDK AppId */
    val sdkAppId: String,
    /** 当前语言 */
    val language: String,
    /** 设备标识 */
    val macId: String,
    /** Google 设备标识 */
    val googleId: String,
    /** 渠道号 */
    val channel: String,
    /** 状态栏高度 */
    val statusBarHeight: Int,
    /** 底部导航栏高度 */
    val navigationBarHeight: Int,
    /** 模拟器版本号 */
    val mnqVersion: String,
)
