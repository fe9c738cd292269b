/*
 * Uses a UserLoginSession only for the start event. reportResult itself sends login_end and passes
 * the user and error straight to the callback, without going through the session.
 */
package com.ld.smile.login.tracking

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import com.ld.smile.login.LoginMode

internal class UserLoginAdapter(
    mode: LoginMode,
    callback: LDCallback<LDUser>?
) {
    private val session = UserLoginSession(mode, callback)
    private val mode = mode
    private val callback = callback

    fun startTracking() {
        session.trackStart()
    }

    fun reportResult(user: LDUser?, error: LDException?) {
        LoginTracker.trackLoginEnd("login_end", mode, error)
        callback?.done(user, error)
    }
}
