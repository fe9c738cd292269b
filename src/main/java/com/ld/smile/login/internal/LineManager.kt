/*
 * Signs a user in through the LINE SDK, first trying a stored session and otherwise opening the
 * LINE login screen, and reports the outcome through the callback held in LoginConfig. login moves
 * work onto LDSdk.executor and verifies the cached token with a shared LineApiClient. If that
 * succeeds, it builds an LDLoginResult from the token and profile and delivers it on the main
 * thread; if verification fails or throws, directLogin runs on the main thread and starts the
 * login intent through an activity-result listener. logout uses the same shared client on the
 * executor and only logs its result.
 */
package com.ld.smile.login.internal

import android.content.Context
import android.content.Intent

import com.ld.smile.LDApi
import com.ld.smile.LDSdk
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDLoginResult
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.LoginMode
import com.ld.smile.login.util.LDLoginUtil
import com.ld.smile.result.ListenActivityProviders
import com.ld.smile.result.ListenActivityResultRequest
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.api.LineApiClient
import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.safedk.android.utils.Logger

class LineManager {

    companion object {

        @Volatile
        private lateinit var instance: LineManager

        /**
         * Built once with the first context and channelId it receives; later calls reuse it even
         * when given a different channelId.
         */
        @Volatile
        private lateinit var lineApiClient: LineApiClient

        @JvmStatic
        @Synchronized
        fun getInstance(): LineManager {
            if (!::instance.isInitialized) {
                instance = LineManager()
            }
            return instance
        }

        @JvmStatic
        @Synchronized
        private fun getLineApiClient(context: Context, channelId: String): LineApiClient {
            if (!::lineApiClient.isInitialized) {
                lineApiClient = LineApiClientBuilder(context, channelId).build()
            }
            return lineApiClient
        }

        // Logs the call, then starts the activity only when an intent is given
        @JvmStatic
        fun safedk_ListenActivityResultRequest_startActivity_393641a36d3549be2d8084f0f1cb08d8(
            request: ListenActivityResultRequest,
            intent: Intent?,
            requestCode: Int,
            callback: ListenActivityResultRequest.OnActivityResultCallBack
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/ld/smile/result/ListenActivityResultRequest;->startActivity(Landroid/content/Intent;ILcom/ld/smile/result/ListenActivityResultRequest\$OnActivityResultCallBack;)V")
            if (intent == null) {
                return
            }
            request.startActivity(intent, requestCode, callback)
        }
    }

    /**
     * Starts the LINE login activity with only the PROFILE scope, then maps the returned result
     * code to the callback. SUCCESS goes to onSuccess; CANCEL and the "Callback intent is null"
     * message produce a cancel error; anything else produces an error carrying the SDK message.
     * login calls this through runMain.
     */
    private fun directLogin(loginConfig: LoginConfig, channelId: String) {
        val scopes = mutableListOf<Scope>()
        scopes.add(Scope.PROFILE)

        val authenticationParams = LineAuthenticationParams.Builder()
            .scopes(scopes)
            .build()
        val activity = loginConfig.context
        val loginIntent = LineLoginApi.getLoginIntent(activity, channelId, authenticationParams)
        try {
            // Request code 0; the trailing lambda is the result callback and receives the intent
            // the login activity returns.
            safedk_ListenActivityResultRequest_startActivity_393641a36d3549be2d8084f0f1cb08d8(
                ListenActivityProviders.listenActivityResult(activity),
                loginIntent,
                0
            ) { _, intent ->
                val loginResult = LineLoginApi.getLoginResultFromIntent(intent)
                when (loginResult.getResponseCode()) {
                    LineApiResponseCode.SUCCESS -> {
                        LDLog.e("LineManager-> line login success：$loginResult")
                        // Each field may be null when the SDK leaves the credential, profile or ID
                        // token unset; the picture comes from the ID token, not the profile.
                        loginConfig.callback?.onSuccess(
                            LoginMode.LINE,
                            LDLoginResult(
                                loginResult.getLineCredential()?.getAccessToken()?.getTokenString(),
                                loginResult.getLineProfile()?.getUserId(),
                                loginResult.getLineProfile()?.getDisplayName(),
                                loginResult.getLineIdToken()?.getPicture()
                            )
                        )
                    }
                    LineApiResponseCode.CANCEL -> {
                        LDLog.e("LineManager-> line login canceled")
                        loginConfig.callback?.onError(LDException("Line login canceled"))
                    }
                    else -> {
                        // A null message becomes empty, so the comparison below falls through to
                        // the generic failure branch.
                        val errorMsg = loginResult.getErrorData().getMessage() ?: ""
                        LDLog.e("LineManager-> line login failed：$errorMsg")
                        if (errorMsg.isNotEmpty() && errorMsg.equals("Callback intent is null")) {
                            loginConfig.callback?.onError(LDException("Line login cancel"))
                        } else {
                            loginConfig.callback?.onError(LDException("Line login failed : $errorMsg"))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from building or starting the login are reported to the callback instead
            // of propagating to the caller.
            e.printStackTrace()
            LDLog.e("LineManager-> directLogin error：$e")
            loginConfig.callback?.onError(LDException("Line login fail: ${e.localizedMessage}"))
        }
    }



    fun login(loginConfig: LoginConfig) {
        val channelId = LDApi.getInstance().lineChannelId
        val activity = loginConfig.context
        // Returns early when checkNullOrEmpty returns false for the context; the callback is
        // handed to that check.
        if (!LDLoginUtil.checkNullOrEmpty(activity, "context", loginConfig.callback)) {
            return
        }
        LDSdk.executor.execute {
            // Set only after a verified session has been delivered; it stays false if any call in
            // the block throws, because runCatching swallows the error.
            var isLogin = false
            // Any failure while reading the cached session falls back to the login flow
            runCatching {
                val lineClient = getLineApiClient(context = activity, channelId = channelId)
                // Blocking SDK calls such as verifyToken and getProfile run here on the executor
                // rather than on the caller's thread.
                val verifyResponse = lineClient.verifyToken()
                if (verifyResponse.isSuccess()) {
                    val token = lineClient.getCurrentAccessToken().getResponseData().getTokenString()
                    val profileId = lineClient.getProfile().getResponseData().getUserId()
                    val nickName = lineClient.getProfile().getResponseData().getDisplayName()
                    val imgUrl = lineClient.getProfile().getResponseData().getPictureUrl()?.toString()
                    LDLog.e("LineManager-> get local token：$token")
                    runMain {
                        loginConfig.callback?.onSuccess(LoginMode.LINE, LDLoginResult(token, profileId, nickName, imgUrl))
                    }
                    isLogin = true
                }
            }
            // Falls back to the interactive login whenever no session was verified, including
            // after an exception.
            if (!isLogin) {
                runMain {
                    directLogin(loginConfig, channelId)
                }
            }
        }
    }

    fun logout() {
        LDSdk.executor.execute {
            val channelId = LDApi.getInstance().lineChannelId
            // Passes the application context; if the client already exists, it keeps the context
            // it was first built with.
            val lineClient = getLineApiClient(context = LDSdk.app, channelId = channelId)
            val logoutResponse = lineClient.logout()
            // The outcome is only logged; no LoginConfig callback is notified on logout.
            if (logoutResponse.isSuccess()) {
                LDLog.i("LineManager-> line logout success")
            } else {
                LDLog.e("LineManager-> line logout fail:${logoutResponse.getErrorData()}")
            }
        }
    }
}
