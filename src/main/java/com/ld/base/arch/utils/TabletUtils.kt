/*
 * Reports whether the device counts as a tablet using DeviceUtils, with one ROM-name exception;
 * the emulator result is computed once and then cached.
 */
package com.ld.base.arch.utils

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.RomUtils

object TabletUtils {

    // 返回安卓设备是否为模拟器设备
    private val isEmulatorCheck by lazy {
        DeviceUtils.isEmulator()
    }

    @JvmStatic
    fun isTablet(): Boolean {
        val isTablet: Boolean = DeviceUtils.isTablet()
        // A case-insensitive ROM name match forces false before the emulator check is reached.
        if (isTablet && "asus".equals(RomUtils.getRomInfo().name, ignoreCase = true)) {
            return false
        }
        return if (isTablet && isEmulator()) {
            true
        } else isTablet
    }

    fun isEmulator(): Boolean {
        return isEmulatorCheck
    }


}
