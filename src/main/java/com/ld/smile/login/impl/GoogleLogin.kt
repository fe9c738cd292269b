/*
 * Passes login and logout unchanged to the GoogleManager singleton; this class keeps no state of
 * its own.
 */
package com.ld.smile.login.impl

import com.ld.smile.login.LDLogin
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.internal.GoogleManager

/**
 * 谷歌登录逻辑类
 */
class GoogleLogin : LDLogin {

    override fun login(loginConfig: LoginConfig) {
        GoogleManager.getInstance().login(loginConfig)
    }

    override fun logout() {
        GoogleManager.getInstance().logout()
    }

}
