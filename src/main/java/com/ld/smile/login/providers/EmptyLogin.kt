/*
 * Implements the login contract with no provider behind it: each call only writes an error-level
 * log line, and login never reports to the config callback.
 */
package com.ld.smile.login.providers

import android.app.Activity
import com.ld.smile.login.LDLogin
import com.ld.smile.login.LoginConfig
import com.ld.smile.util.LDLog

class EmptyLogin : LDLogin {
    override fun login(config: LoginConfig) {
        LDLog.e("EmptyLogin -> login")
    }

    override fun logout() {
        LDLog.e("EmptyLogin -> logout")
    }

    override fun revokeAccess(activity: Activity) {
        LDLog.e("EmptyLogin -> revokeAccess")
    }
}
