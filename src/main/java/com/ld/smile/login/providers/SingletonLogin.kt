/*
 * Delegates the login contract to GoogleManager: login goes through its shared manager instance,
 * logout to signOut, and revoke to revokeAccess with the given activity.
 */
package com.ld.smile.login.providers

import android.app.Activity
import com.ld.smile.login.LDLogin
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.session.GoogleManager

class SingletonLogin : LDLogin {
    override fun login(config: LoginConfig) {
        GoogleManager.getManager().login(config)
    }

    override fun logout() {
        GoogleManager.signOut()
    }

    override fun revokeAccess(activity: Activity) {
        GoogleManager.revokeAccess(activity)
    }
}
