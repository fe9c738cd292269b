package com.ld.smile.login

import com.ld.smile.login.providers.EmptyLogin
import com.ld.smile.login.providers.FacebookLogin
import com.ld.smile.login.providers.SecondarySingletonLogin
import com.ld.smile.login.providers.SingletonLogin

/**
 * The sign-in provider of a third-party mode; the other modes have none (EmptyLogin).
 */
object LDLoginFactory {
    @JvmStatic
    fun build(mode: LoginMode): LDLogin = when (mode) {
        LoginMode.GOOGLE -> SingletonLogin()
        LoginMode.FACEBOOK -> FacebookLogin()
        LoginMode.LINE -> SecondarySingletonLogin()
        else -> EmptyLogin()
    }
}
