/*
 * Drives Facebook sign-in for the shared login contract. Login opens a tracking session, reuses a
 * still valid cached access token when there is one, and otherwise registers a callback and starts
 * the SDK's read-permission flow. Both paths end in sendLoginResult, which reports the token, user
 * id and profile details to the session. Cancel and error outcomes go to that same session. Logout
 * and revoke both only clear the SDK's login state.
 */
package com.ld.smile.login.providers

import android.app.Activity
import androidx.fragment.app.FragmentActivity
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
import com.ld.smile.login.tracking.LoginSession
import com.ld.smile.login.util.LDLoginUtil
import com.ld.smile.util.LDLog

class FacebookLogin : LDLogin {
    /**
     * The same manager instance is handed to registerCallback and logInWithReadPermissions, so the
     * SDK can route the flow's result to the callback registered in login.
     */
    private var callbackManager: CallbackManager? = CallbackManager.Factory.create()

    override fun login(config: LoginConfig) {
        val activity: FragmentActivity = config.context
        val session = LoginSession(LoginMode.FACEBOOK, config.callback)
        session.trackStart()
        // Returns early when the context check fails, so no token lookup or SDK flow starts.
        if (!LDLoginUtil.checkNullOrEmpty(activity, "context", session)) return

        val permissionList: List<String> = config.fbPermissions
        val accessToken = AccessToken.getCurrentAccessToken()
        // Reuse a still valid local token instead of starting a new login flow
        if (accessToken != null && !accessToken.isExpired) {
            LDLog.e("FacebookLogin-> get local access token: $accessToken")
            deliverToken(accessToken, config, session)
            return
        }
        // Registered anew on each login call, so the callback captures this call's config and
        // session.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    LDLog.e("FacebookLogin-> fb login success: $result")
                    deliverToken(result.accessToken, config, session)
                }

                override fun onCancel() {
                    LDLog.i("FacebookLogin-> fb login canceled")
                    session.reportCancel(LDException("Facebook login canceled"))
                }

                override fun onError(e: FacebookException) {
                    LDLog.e("FacebookLogin-> fb login failed: $e")
                    // Falls back to a fixed message when the SDK exception carries none.
                    session.trackFailure(LDException(e.message ?: "facebook login error"))
                }
            })

        // Tries the native Facebook app first and falls back to another login screen when it is
        // not available.
        LoginManager.getInstance()
            .setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
            .logInWithReadPermissions(activity, callbackManager!!, permissionList)

    }

    override fun logout() {
        // Calls the SDK logout only while a current token is active; otherwise it does nothing.
        if (AccessToken.isCurrentAccessTokenActive()) {
            LDLog.i("FacebookLogin-> logout success")
            LoginManager.getInstance().logOut()
        }
    }

    override fun revokeAccess(activity: Activity) {
        LDLog.i("FacebookLogin-> revokeAccess")
        logout()
    }


    companion object {
        /**
         * Shared by the cached-token path and the fresh-login success callback.
         */
        fun deliverToken(token: AccessToken, config: LoginConfig, session: LoginSession) {
            sendLoginResult(token, config, session)
        }

        private fun sendLoginResult(token: AccessToken, config: LoginConfig, session: LoginSession) {
            val tokenStr = token.token
            val userId = token.userId

            // The current profile may not be loaded, so name and photo can be null while the token
            // string and user id always come from the token.
            val userName: String? = Profile.getCurrentProfile()?.name
            val userPhoto: String? = Profile.getCurrentProfile()?.getProfilePictureUri(config.profileWidth, config.profileHeight)?.toString()
            session.reportSuccess(LDLoginResult(tokenStr, userId, userName, userPhoto))
        }
    }
}
