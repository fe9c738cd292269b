/*
 * Delegates the login contract to the LineLoginManager singleton: login passes the config to its
 * shared instance, while logout and revoke both call its static logout4.
 */
package com.ld.smile.login.providers

import android.app.Activity
import com.ld.smile.login.LDLogin
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.session.LineLoginManager

class SecondarySingletonLogin : LDLogin {
    override fun login(config: LoginConfig) {
        LineLoginManager.getInstance().login(config)
    }

    override fun logout() {
        LineLoginManager.logout4()
    }

    // Revoking access only logs out for this provider
    override fun revokeAccess(activity: Activity) {
        LineLoginManager.logout4()
    }
}
