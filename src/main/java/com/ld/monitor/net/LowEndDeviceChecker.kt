/*
 * Decides whether the device counts as low end by joining three checks with OR: the system low-RAM
 * flag, current free memory, and a CPU count of two or fewer. The two memory checks return false
 * on any exception. cpuCount instead falls back to 2, which by itself marks the device as low end.
 */
package com.ld.monitor.net

import android.app.ActivityManager
import android.content.Context

class LowEndDeviceChecker(private val context: Context) {

    fun isLowEndDevice(): Boolean {
        return isLowRamDevice() ||
                hasLowMemory() ||
                cpuCount() <= 2
    }

    private fun isLowRamDevice(): Boolean {
        return try {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.isLowRamDevice ?: false
        } catch (e: Exception) {
            false
        }
    }

    private fun hasLowMemory(): Boolean {
        return try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val mi = ActivityManager.MemoryInfo()
            // Without an ActivityManager the memory check returns false.
            am?.getMemoryInfo(mi) ?: return false
            val avail = mi.availMem           // bytes
            // Memory is low below a fixed 256 MB or below 10% of the total. With 4 GB total the
            // line is about 410 MB, so 300 MB free counts as low.
            val total = mi.totalMem           // bytes
            // <256MB 或 低于总量10% 都算低内存
            avail < 256L * 1024 * 1024 || (total > 0 && avail < total * 0.10)
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        private fun cpuCount(): Int {
            return try {
                // 异常时兜底2
                Runtime.getRuntime().availableProcessors()
            } catch (e: Exception) {
                2
            }
        }
    }

}
