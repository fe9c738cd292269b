/*
 * Fallback login that only logs an error on login or logout and never calls any callback.
 */
package com.ld.smile.login.impl

import com.ld.smile.login.LDLogin
import com.ld.smile.login.LoginConfig
import com.ld.smile.util.LDLog

/**
 * 登录接口默认空实现
 */
class EmptyLogin : LDLogin {

    override fun login(loginConfig: LoginConfig) {
        LDLog.e("EmptyLogin -> login")
    }

    override fun logout() {
        LDLog.e("EmptyLogin -> logout")
    }

}
