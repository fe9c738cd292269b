/*
 * Passes login and logout unchanged to the LineManager singleton; this class keeps no state of its
 * own.
 */
package com.ld.smile.login.impl

import com.ld.smile.login.LDLogin
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.internal.LineManager

/**
 * LINE登录逻辑类
 */
class LineLogin : LDLogin {

    override fun login(loginConfig: LoginConfig) {
        LineManager.getInstance().login(loginConfig)
    }

    override fun logout() {
        LineManager.getInstance().logout()
    }

}
