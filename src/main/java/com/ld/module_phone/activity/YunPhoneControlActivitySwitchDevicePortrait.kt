/*
 * Finishes this control screen, suspends while the view model fetches the given device's info,
 * then launches a control screen with that data.
 */
package com.ld.module_phone.activity

import com.ld.common.arouter.ActivityARouterHelper

/**
 * 切换设备-竖屏
 */
suspend fun YunPhoneControlActivity.switchDevicePortraitAndLaunch(deviceId: String) {
    finish()
    // Runs after finish(), so this request happens while the activity is already finishing.
    val data = getViewModel().requestDeviceInfo(deviceId)
    ActivityARouterHelper.launcherYunControlActivity(data)
}
