/*
 * Validates payment-call inputs before a request goes ahead. Each method returns true when its
 * input passes. On failure it posts an LDException to the given callback through runMain and
 * returns false at once, so the caller can stop right away while the error is reported separately.
 * A null callback only suppresses that report; false is still returned.
 */
package com.ld.smile.pay.check

import android.app.Activity
import com.ld.smile.LDApi
import com.ld.smile.LDSdk
import com.ld.smile.base.R
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDPayCallback
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain

object ParamChecker {

    /**
     * 检查参数是否为空
     */
    @JvmStatic
    fun checkNotEmptyWithCallback(
        value: Any?, name: String, callback: LDCallback<Boolean>?
    ): Boolean {
        // && binds tighter than ||, so this rejects an empty String, an empty List or null; for
        // example "" and emptyList() both fail, while " " passes.
        if (value is String && value.isEmpty() || value is List<*> && value.isEmpty() || value == null) {
            runMain {
                callback?.done(false, LDException("Argument '$name' cannot be null or empty"))
            }
            return false
        }
        return true
    }

    /**
     * 检查参数是否为空
     */
    @JvmStatic
    fun checkNotEmptyWithPayCallback(value: Any?, name: String, callback: LDPayCallback?): Boolean {
        // Unlike checkNotEmptyWithCallback, an empty List passes here; only null or an empty
        // String fail.
        if (value is String && value.isEmpty() || value == null) {
            runMain { callback?.onError(LDException("Argument '$name' cannot be null or empty")) }
            return false
        }
        return true
    }

    /**
     * 检查 GooglePlay 是否可用
     */
    @JvmStatic
    fun checkGoogleAvailable(context: Activity?, callback: LDPayCallback?): Boolean {
        if (context == null) {
            runMain {
                LDLog.e("checkGoogleAvailable -> context is null")
                callback?.onError(LDException("context is null"))
            }
            return false
        }
        // This runs only after the null test, so the availability lookup always receives a
        // non-null Activity.
        if (!LDApi.getInstance().servicesAvailable.isGoogleAvailable(context)) {
            runMain {
                LDLog.e("checkGoogleAvailable -> GooglePlay Services not available")
                callback?.onError(LDException(LDSdk.getApp().getString(R.string.ld_google_service)))
            }
            return false
        }
        return true
    }
}
