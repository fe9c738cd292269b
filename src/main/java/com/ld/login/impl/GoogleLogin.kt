/*
 * Signs users in and out with Google Sign-In behind the LoginService contract. login checks the
 * configured client ID and Google service availability, stores the ID in PreferenceStore, and
 * starts the sign-in intent with request code 1001. The host must then forward its activity result
 * to onActivityResult, which turns the returned account or the failure into a call on
 * config.callback. logout reads the stored ID back to rebuild the same sign-in options for the top
 * activity, so it depends on login having saved the ID first.
 */
package com.ld.login.impl

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.ld.login.LoginConfig
import com.ld.login.LoginMethod
import com.ld.login.LoginService
import com.ld.login.LoginThirdUtil
import com.ld.login.LoginUserInfo
import storage.PreferenceStore

class GoogleLogin : LoginService {

    companion object {

        // Google 登录请求码
        const val REQUEST_CODE_SIGN_IN = 1001

        // 用于存储和读取 Google Client ID 的键
        const val CLIENT_ID_KEY = "googleClientId"
    }

    override fun logout() {
        // runCatching swallows any exception, so logout never reports a failure to its caller.
        runCatching {
            val googleClientId = PreferenceStore.getInstance().getString(CLIENT_ID_KEY, "")
            if (googleClientId != null) {
                val activity = ActivityUtils.getTopActivity()
                // An empty ID, which is the default when nothing was stored, or a missing top
                // activity skips the sign-out.
                if (googleClientId.isNotEmpty() && activity != null) {
                    GoogleSignIn.getClient(
                        activity, GoogleSignInOptions.Builder(
                            GoogleSignInOptions.DEFAULT_SIGN_IN
                        )
                            .requestIdToken(googleClientId)
                            .requestEmail()
                            .build()
                    ).signOut()
                }
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?, config: LoginConfig
    ) {
        // Results with other request codes are ignored, so results meant for other screens pass
        // through untouched.
        if (requestCode == REQUEST_CODE_SIGN_IN) {
            GoogleSignIn.getSignedInAccountFromIntent(data).apply {
                addOnFailureListener {
                    handleSignInFailure(config, it)
                }
                // The account is nullable, so each missing field reaches LoginUserInfo as null
                // instead of failing.
                addOnSuccessListener { account: GoogleSignInAccount? ->
                    config.callback.onSuccess(
                        LoginMethod.GOOGLE,
                        LoginUserInfo(
                            account?.idToken,
                            account?.id,
                            account?.displayName,
                            account?.photoUrl?.toString()
                        )
                    )
                }
            }
        }
    }

    override fun login(config: LoginConfig) {
        val googleClientId = config.googleClientId
        // A null or blank ID fails through onError before anything is stored or launched.
        if (googleClientId.isNullOrBlank()) {
            val exception = Exception("Please set googleClientId in SmileConfig.")
            config.callback.onError(exception)
            return
        }
        PreferenceStore.getInstance().putString(CLIENT_ID_KEY, googleClientId)
        val activity = config.activity
        if (!LoginThirdUtil.isGoogleServiceAvailable(activity)) {
            val exception = Exception("Please equip the Google Service.")
            config.callback.onError(exception)
            return
        }

        val signInIntent = GoogleSignIn.getClient(
            activity, GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN
            )
                .requestIdToken(googleClientId)
                .requestEmail()
                .build()
        ).signInIntent
        // The result comes back through the activity's onActivityResult, which must call this
        // class's onActivityResult with the same config.
        activity.startActivityForResult(
            signInIntent, REQUEST_CODE_SIGN_IN
        )
    }


    private fun handleSignInFailure(config: LoginConfig, exception: Exception) {
        // Only an ApiException whose message is exactly "12501: " counts as a cancel; every other
        // error, including other ApiException messages, is reported with its message appended.
        if (exception is ApiException && exception.message == "12501: ") {
            config.callback
                .onError(Exception("Google login canceled"))
        } else {
            config.callback.onError(
                Exception("Google login failed: ${exception.message}")
            )
        }
    }
}
