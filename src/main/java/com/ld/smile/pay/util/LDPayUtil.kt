/*
 * Static helpers for the pay flow that format prices and check arguments and Google Play Services.
 * The two check methods return false on failure and post the error to the callback on the main
 * thread through runMain. Callers therefore test the Boolean to stop early, and the callback
 * reports the error.
 */
package com.ld.smile.pay.util

import android.app.Activity

import com.ld.smile.LDApi
import com.ld.smile.LDSdk
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDPayCallback
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain

object LDPayUtil {
    // Converts a price in cents to a display string, dropping decimals for whole amounts
    @JvmStatic
    fun formatPrice(price: String): String {
        // For example, "1999" gives 19.99 and "19.99", while "500" gives 5.0 and "5". A value that
        // is not a number throws NumberFormatException.
        var f = price.toFloat() * 0.01f
        if (f < 0) f = 0f
        val i = f.toInt()
        // String.format uses the default locale, so the decimal separator may be a comma.
        return if (f == i.toFloat()) i.toString() else String.format("%.2f", f)
    }

    @JvmStatic
    fun checkNullOrEmpty(value: Any?, name: String, callback: LDPayCallback?): Boolean {
        var result = true
        // Only strings, lists and null count as missing; other types, such as an empty map, pass.
        if (value is String && value.isEmpty() || value is List<*> && value.isEmpty() || value == null) {
            runMain { callback?.onError(LDException("Argument '$name' cannot be null or empty")) }
            result = false
        }
        return result
    }

    @JvmStatic
    fun checkGoogleAvailable(activity: Activity?, callback: LDPayCallback?): Boolean {
        var result = false
        when {
            activity == null -> runMain {
                LDLog.e("checkGoogleAvailable -> context is null")
                callback?.onError(LDException("context is null"))
            }
            // The service check runs only after the null check, so it always gets a non-null
            // activity.
            !LDApi.getInstance().servicesAvailable.isGoogleAvailable(activity) -> {
                runMain {
                    LDLog.e("checkGoogleAvailable -> GooglePlay Services not available")
                    callback?.onError(
                        LDException(LDSdk.getApp().getString(com.ld.smile.base.R.string.ld_google_service))
                    )
                }
            }
            else -> result = true
        }
        return result
    }
}
