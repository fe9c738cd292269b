/*
 * Validation helpers for login flows: each check returns true when its input is usable. Otherwise
 * it reports an LDException to the optional session callback inside runMain and returns false, so
 * callers stop on false. A null callback leaves the return value as the only signal, plus the log
 * in checkGoogleAvailable.
 */
package com.ld.smile.login.util

import android.app.Activity
import com.ld.smile.LDApi
import com.ld.smile.LDSdk
import com.ld.smile.internal.LDException
import com.ld.smile.login.tracking.LoginSession
import com.ld.smile.login.tracking.UserLoginSession
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain

object LDLoginUtil {
    /**
     * Returns false when the activity is finishing or destroyed, not only when it is null.
     */
    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean {
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * A null value matches neither String nor List, so it falls through to the else branch. Only
     * String and List are checked for emptiness, so an empty map or array passes, and so does a
     * whitespace-only string.
     */
    @JvmStatic
    fun checkNullOrEmpty(value: Any?, name: String, callback: LoginSession?): Boolean {
        return when (value) {
            is String -> {
                if (value.isEmpty()) {
                    runMain {
                        callback?.trackFailure(
                            LDException("Argument '$name' cannot be null or empty")
                        )
                    }
                    // Returns from the whole function, not just from this when branch.
                    return false
                }
                true
            }

            is List<*> -> {
                if (value.isEmpty()) {
                    runMain {
                        callback?.trackFailure(
                            LDException("Argument '$name' cannot be null or empty")
                        )
                    }
                    return false
                }
                true
            }

            else -> {
                if (value == null) {
                    runMain {
                        callback?.trackFailure(
                            LDException("Argument '$name' cannot be null or empty")
                        )
                    }
                    return false
                }
                true
            }
        }
    }

    @JvmStatic
    fun notNullOrEmpty(string: String?, name: String, callback: UserLoginSession?): Boolean {
        // Unlike checkNullOrEmpty, a failure here goes through reportResult with a null result.
        if (string.isNullOrEmpty()) {
            runMain { callback?.reportResult(null, LDException("Argument $name cannot be null or empty")) }
            return false
        }
        return true
    }

    @JvmStatic
    fun checkGoogleAvailable(activity: Activity?, callback: LoginSession?): Boolean {
        if (activity == null) {
            runMain {
                LDLog.e("checkGoogleAvailable -> context is null")
                callback?.trackFailure(LDException("context is null"))
            }
            return false
        }
        // The unavailable message comes from a string resource rather than a fixed text.
        if (!LDApi.instance.servicesAvailable.isGoogleAvailable(activity)) {
            runMain {
                LDLog.e("checkGoogleAvailable -> GooglePlay Services not available")
                callback?.trackFailure(
                    LDException(
                        LDSdk.app.getString(
                            com.ld.smile.base.R.string.ld_google_service
                        )
                    )
                )
            }
            return false
        }
        return true
    }
}
