/*
 * Logs a failed award check and shows the exception text as a toast.
 */
package com.ld.growing.event

import com.ld.smile.internal.LDException
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil

internal suspend fun checkAwardErrorHandler(error: LDException) {
    LDLog.e("checkAwardResult -> error：$error")
    LDUtil.toast(error.toString())
}
