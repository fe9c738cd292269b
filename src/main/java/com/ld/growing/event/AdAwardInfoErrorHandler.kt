/*
 * Handles a failed award-info fetch by logging the exception and showing its text as a toast.
 */
package com.ld.growing.event

import com.ld.smile.internal.LDException
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil

internal suspend fun AdAwardInfoErrorHandler(exception: LDException) {
    LDLog.e("getAdAwardInfo -> error：$exception")
    LDUtil.toast(exception.toString())
}
