/*
 * Retry rule for award checks: code -100 stops at once; otherwise it waits 1s and allows a retry
 * while the attempt is below 10.
 */
package com.ld.growing.event

import com.ld.smile.internal.LDException
import kotlinx.coroutines.delay

internal suspend fun checkAwardRetryPolicy(
    error: Throwable,
    retryCount: Long
): Boolean {
    // 如果是-100,则不重试
    return if (error is LDException && error.code == -100) {
        false
    } else {
        // 延时1秒
        delay(1000)
        // 重试10次
        retryCount < 10
    }
}
