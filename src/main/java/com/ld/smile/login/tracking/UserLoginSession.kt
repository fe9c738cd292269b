/*
 * Tracks a login under the login_start and login_end event names, and passes the user and error
 * together to the optional callback, so success and failure both arrive through done.
 */
package com.ld.smile.login.tracking

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import com.ld.smile.login.LoginMode

class UserLoginSession(
    private val mode: LoginMode,
    private val callback: LDCallback<LDUser>?
) {
    private val tracker = LoginTracker()

    fun trackStart() {
        LoginTracker.trackLoginStart("login_start", mode)
    }

    fun reportResult(user: LDUser?, error: LDException?) {
        LoginTracker.trackLoginEnd("login_end", mode, error)
        callback?.done(user, error)
    }
}
