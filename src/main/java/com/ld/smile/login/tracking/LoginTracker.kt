/*
 * Sends login tracking events to LDSdk.trackEvent. Each event's JSON arguments hold the login mode
 * value and an SDK version tag, and every call is also logged. An exception while building or
 * sending an event is logged here instead of being thrown back into the login flow. Start, cancel
 * and end differ only in whether they add login_result and fail_reason.
 */
package com.ld.smile.login.tracking

import com.ld.smile.LDSdk
import com.ld.smile.login.LoginMode
import com.ld.smile.util.LDLog
import org.json.JSONObject

internal class LoginTracker : BaseLoginHandler() {
    companion object {
        fun trackLoginStart(event: String, mode: LoginMode) {
            LDLog.e("LoginTrack-> onLoginStart: $event, ${mode.value}")
            try {
                val args = JSONObject()
                args.put("login_type", mode.value)
                args.put("login_sdk_version", "1.1.3")
                LDSdk.trackEvent(
                    event,
                    args
                )
            } catch (e: Exception) {
                LDLog.e(e)
            }
        }

        fun trackLoginCancel(event: String, mode: LoginMode) {
            LDLog.e("LoginTrack-> onLoginCancel: $event, ${mode.value}")
            try {
                val args = JSONObject()
                args.put("login_type", mode.value)
                // -1 marks a cancel, kept apart from the 0 and 1 that trackLoginEnd writes.
                args.put("login_result", -1)
                args.put("login_sdk_version", "1.1.3")
                LDSdk.trackEvent(
                    event,
                    args
                )
            } catch (e: Exception) {
                LDLog.e(e)
            }
        }

        fun trackLoginEnd(
            event: String,
            mode: LoginMode,
            ex: Exception?
        ) {
            LDLog.e("LoginTrack-> onLoginEnd: $event, ${mode.value} , $ex")
            try {
                val args = JSONObject()
                args.put("login_type", mode.value)
                // fail_reason uses the exception's toString, so it includes the class name as well
                // as the message.
                if (ex != null) {
                    args.put("fail_reason", ex.toString())
                }
                // 0 means no exception was given (success) and 1 means one was given (failure).
                args.put("login_result", if (ex != null) 1 else 0)
                args.put("login_sdk_version", "1.1.3")
                LDSdk.trackEvent(
                    event,
                    args
                )
            } catch (e: Exception) {
                LDLog.e(e)
            }
        }
    }
}
