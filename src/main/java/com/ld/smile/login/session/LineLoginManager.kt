/*
 * Runs LINE sign-in for the SDK. login records the start, checks the context, then moves to the
 * SDK executor, where loginInBackground tries a token the LINE client already holds. If that
 * fails, startLineLogin opens the LINE login activity on the main thread, and its result comes
 * back to handleLoginResult. Every outcome goes through the LoginSession created for that call,
 * which records tracking events and calls the caller's callback. The manager and the LineApiClient
 * are lazily created singletons that login and logout share.
 */
package com.ld.smile.login.session

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.ld.smile.LDApi
import com.ld.smile.LDSdk
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDLoginResult
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.LoginMode
import com.ld.smile.login.tracking.LoginSession
import com.ld.smile.login.util.LDLoginUtil
import com.ld.smile.result.ListenActivityProviders
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.api.LineApiClient
import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.linecorp.linesdk.auth.LineLoginResult

internal class LineLoginManager private constructor(){

    /**
     * A new LoginSession is made per call, so tracking and the callback belong to this attempt. If
     * checkNullOrEmpty rejects the context, the method returns before any LINE client work.
     */
    fun login(config: LoginConfig) {
        val session = LoginSession(LoginMode.LINE, config.callback)
        val channelId = LDApi.getInstance().lineChannelId
        val context = config.context
        session.trackStart()
        if (!LDLoginUtil.checkNullOrEmpty(context, "context", session)) {
            return
        }
        // Token verification and profile lookups are synchronous LINE client calls, so they run on
        // the SDK executor instead of the caller's thread.
        LDSdk.getExecutor().execute { loginInBackground(context, channelId, session, this, config) }
    }

    companion object {
        @Volatile
        private lateinit var instance: LineLoginManager
        @Volatile
        private lateinit var lineApiClient: LineApiClient

        @JvmStatic
        @Synchronized
        fun getInstance(): LineLoginManager {
            if (!::instance.isInitialized) {
                instance = LineLoginManager()
            }
            return instance
        }

        @JvmStatic
        @Synchronized
        private fun getOrCreateApiClient(context: Context, channelId: String): LineApiClient {
            if (!::lineApiClient.isInitialized) {
                lineApiClient = LineApiClientBuilder(context, channelId).build()
            }
            return lineApiClient
        }

        /**
         * Logs out synchronously and only logs the outcome; no callback is told.
         */
        private fun logoutBlocking() {
            val channelId = LDApi.getInstance().lineChannelId
            val apiClient = getOrCreateApiClient(LDSdk.getApp(), channelId)
            val logoutResponse = apiClient.logout()
            if (logoutResponse.isSuccess()) {
                LDLog.i("LineManager-> line logout success")
            } else {
                LDLog.e("LineManager-> line logout fail:" + logoutResponse.getErrorData())
            }
        }

        /**
         * Returns at once after queuing logoutBlocking, so callers cannot tell when or whether
         * logout finished.
         */
        fun logout4() {
            LDSdk.getExecutor().execute{ logoutBlocking() }
        }

        /**
         * SUCCESS builds an LDLoginResult from the access token, profile id, display name and ID
         * token picture, any of which may be null. CANCEL reports a cancel. Any other code is a
         * failure unless the error message marks a null callback intent.
         */
        private fun handleLoginResult(session: LoginSession, requestCode: Int, intent: Intent?) {
            val loginResultResponse: LineLoginResult = LineLoginApi.getLoginResultFromIntent(intent)
            when (loginResultResponse.getResponseCode()) {
                LineApiResponseCode.SUCCESS -> {
                    LDLog.e("LineManager-> line login success：$loginResultResponse")
                    val result = LDLoginResult(
                        loginResultResponse.getLineCredential()?.getAccessToken()?.getTokenString(),
                        loginResultResponse.getLineProfile()?.getUserId(),
                        loginResultResponse.getLineProfile()?.getDisplayName(),
                        loginResultResponse.getLineIdToken()?.getPicture(),
                    )
                    session.reportSuccess(result)
                }

                LineApiResponseCode.CANCEL -> {
                    LDLog.e("LineManager-> line login canceled")
                    session.reportCancel(LDException("Line login canceled"))
                }

                else -> {
                    val dbg = loginResultResponse.getErrorData().getMessage() ?: ""
                    LDLog.e("LineManager-> line login failed：$dbg")
                    // That exact message goes to reportCancel, so it is tracked with result -1
                    // instead of as a failure.
                    if (dbg.isNotEmpty() && dbg == "Callback intent is null") {
                        session.reportCancel(LDException("Line login cancel"))
                        return
                    }
                    // The message carries both the error text and the response code, e.g. text "x"
                    // with SERVER_ERROR gives "Line login failed : x(SERVER_ERROR)".
                    session.trackFailure(LDException("Line login failed : $dbg(${loginResultResponse.getResponseCode()})"))
                }
            }
        }

        /**
         * Starts an activity from config.context, so callers invoke it inside runMain. Only the
         * PROFILE scope is requested.
         */
        fun startLineLogin(config: LoginConfig, channelId: String, session: LoginSession) {
            val authParams = LineAuthenticationParams.Builder()
                .scopes(
                    listOf(
                        Scope.PROFILE
                    )
                )
                .build()
            val context = config.context
            val intent = LineLoginApi.getLoginIntent(
                context,
                channelId,
                authParams
            )

            // The request code 0 is never read by handleLoginResult. Any exception while starting
            // the activity becomes a trackFailure instead of reaching the caller.
            try {
                ListenActivityProviders.listenActivityResult(context).startActivity(
                    intent,
                    0
                ) { requestCode, intent_ ->
                    handleLoginResult(session, requestCode, intent_)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LDLog.e("LineManager-> directLogin error：$e")
                session.trackFailure(LDException("Line login fail: ${e.localizedMessage}"))
            }
        }

        // Reuses a locally stored LINE token if there is one; otherwise falls back to the interactive login.
        private fun loginInBackground(
            context: FragmentActivity,
            channelId: String,
            session: LoginSession,
            instance: LineLoginManager,
            config: LoginConfig
        ) {

            val startInteractiveLogin = try {
                val apiClient = getOrCreateApiClient(context, channelId)

                val currentTokenResult = apiClient.verifyToken()

                if (currentTokenResult.isSuccess()) {
                    // These response values are read without checking success; if one throws, the
                    // catch below falls back to interactive login.
                    val accessToken: String = apiClient.getCurrentAccessToken().getResponseData().getTokenString()
                    val userId: String = apiClient.getProfile().getResponseData().getUserId()
                    val name: String = apiClient.getProfile().getResponseData().getDisplayName()
                    val face = apiClient.getProfile().getResponseData().getPictureUrl()?.toString()

                    LDLog.e("LineManager-> get local token")
                    // Posted to the main thread, so the callback runs there, as it does on the
                    // interactive path.
                    runMain {
                        session.reportSuccess(LDLoginResult(accessToken, userId, name, face))
                    }

                    false
                } else {
                    true
                }

            } catch (e: Throwable) {
                // Any Throwable falls back to interactive login instead of reporting an error.
                true
            }

            if (startInteractiveLogin) {
                runMain {
                    startLineLogin(config, channelId, session)
                }
            }
        }
    }
}
