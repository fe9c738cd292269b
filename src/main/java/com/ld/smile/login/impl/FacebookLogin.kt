/*
 * Signs in through the Facebook SDK and reports to LoginConfig.callback under LoginMode.FACEBOOK.
 * login reuses the current access token when it exists and has not expired. Otherwise it registers
 * a callback on LoginManager with this instance's CallbackManager and starts a read-permission
 * login. Both paths end in successTransfer, which builds an LDLoginResult from the token and the
 * current profile. A cancel or an error reaches the callback as an LDException.
 */
package com.ld.smile.login.impl

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDLogin
import com.ld.smile.login.LDLoginResult
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.LoginMode
import com.ld.smile.login.util.LDLoginUtil
import com.ld.smile.util.LDLog

/**
 * 脸书登录逻辑类
 */
class FacebookLogin : LDLogin {
    /**
     * The same manager is passed to registerCallback and to logInWithReadPermissions, so the SDK
     * routes the login result to the callback registered here.
     */
    private var callbackManager: CallbackManager? = CallbackManager.Factory.create()

    /**
     * 登录成功 统一回调
     */
    private fun successTransfer(token: AccessToken, config: LoginConfig) {
        // Name and picture URI are null when no current profile is loaded; the picture size comes
        // from profileWidth and profileHeight.
        config.callback?.onSuccess(
            LoginMode.FACEBOOK, LDLoginResult(
                token.token, token.userId,
                Profile.getCurrentProfile()?.name,
                Profile.getCurrentProfile()?.getProfilePictureUri(config.profileWidth, config.profileHeight)
                    ?.toString()
            )
        )
    }

    override fun login(loginConfig: LoginConfig) {
        val context = loginConfig.context
        // Stops here when the context check fails; the config's callback is handed to that check.
        if (!LDLoginUtil.checkNullOrEmpty(context, "context", loginConfig.callback)) {
            return
        }

        val fbPermissions = loginConfig.fbPermissions
        //1、获取当前登录用户
        val currentAccessToken = AccessToken.getCurrentAccessToken()

        //2、进行判空、过期时间判断
        if ((currentAccessToken == null) || (currentAccessToken.isExpired)) {
            //3.1、以登录态失效，情况时就应该重新登录
            LoginManager.getInstance().registerCallback(
                callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onCancel() {
                        LDLog.i("FacebookLogin-> fb login canceled")
                        loginConfig.callback?.onError(LDException("Facebook login canceled"))
                    }

                    override fun onError(error: FacebookException) {
                        LDLog.e("FacebookLogin-> fb login failed: $error")
                        // Falls back to a fixed message when the SDK error has no message.
                        loginConfig.callback?.onError(LDException(error.message ?: "facebook login error"))
                    }

                    override fun onSuccess(result: LoginResult) {
                        LDLog.e("FacebookLogin-> fb login success: $result")
                        successTransfer(result.accessToken, loginConfig)
                    }
                })
            // With NATIVE_WITH_FALLBACK the SDK tries the native login first and falls back to
            // another flow if that is unavailable.
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
            LoginManager.getInstance()
                .logInWithReadPermissions(context, callbackManager!!, fbPermissions)
        } else {
            //已登录无需再次登录，处理后续逻辑即可
            LDLog.e("FacebookLogin-> get local access token: $currentAccessToken")
            successTransfer(currentAccessToken, loginConfig)
        }
    }

    /**
     * Logs out only when a current token is active; otherwise it does nothing.
     */
    override fun logout() {
        //判断是否已经登录
        if (AccessToken.isCurrentAccessTokenActive()) {
            LDLog.i("FacebookLogin-> facebook logout success")
            LoginManager.getInstance().logOut()
        }
    }

}
