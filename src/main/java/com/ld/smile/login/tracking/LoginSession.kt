/*
 * Links one third-party login attempt to its optional callback: each method records a tracking
 * event for the session's mode, and the outcome methods then forward the result to the callback.
 */
package com.ld.smile.login.tracking

import com.ld.smile.internal.LDException
import com.ld.smile.login.LDLoginResult
import com.ld.smile.login.LoginCallback
import com.ld.smile.login.LoginMode

/**
 * session 会话：登录流程追踪与管理
 */
class LoginSession(
    private val mode: LoginMode,
    private val callback: LoginCallback?
) {
    private val tracker = LoginTracker()

    fun trackStart() {
        LoginTracker.trackLoginStart("third_login_start", mode)
    }

    fun trackFailure(e: LDException) {
        LoginTracker.trackLoginEnd("third_login_end", mode, e)
        callback?.onError(e)
    }

    fun reportSuccess(result: LDLoginResult) {
        LoginTracker.trackLoginEnd("third_login_end", mode, null)
        callback?.onSuccess(mode, result)
    }

    fun reportCancel(e: LDException) {
        // Uses the same end event name as the other outcomes but goes through trackLoginCancel, so
        // the event carries result -1 and no fail_reason.
        LoginTracker.trackLoginCancel("third_login_end", mode)
        callback?.onError(e)
    }

}
