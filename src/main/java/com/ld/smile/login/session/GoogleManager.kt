/*
 * Runs Google sign-in for the SDK in two ways: the One Tap flow through the Identity SignInClient,
 * and the legacy GoogleSignIn intent flow. login tries One Tap first and falls back to the legacy
 * flow when the request cannot be built, begun or launched. Every path ends by calling
 * reportSuccess, reportCancel or trackFailure on the LoginSession made for that attempt. Activity
 * results arrive through ListenActivityProviders callbacks, not through onActivityResult. Both
 * client kinds come from one shared ClientProvider, and sign-out and revoke outcomes are only
 * logged.
 */
package com.ld.smile.login.session

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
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
import com.ld.smile.util.LDUtil

/**
 * GoogleManager class responsible for managing Google Sign-In functionality.
 *
 * This class provides methods to handle user login via Google. It supports:
 * - Perform login operations using Google account.
 *
 */
class GoogleManager {

    /**
     * Holds the process-wide singleton and the shared ClientProvider, so the static helpers and
     * the instance login method use the same cached clients.
     */
    companion object {
        @Volatile
        private var instance: GoogleManager? = null

        /**
         * There is one provider for every caller, and it caches a single legacy client keyed by
         * clientId, so a call with a different clientId replaces the cached client for all later
         * callers.
         */
        private val provider: ClientProvider = ClientProvider()

        /**
         * The null check and the assignment run under the companion's lock, so two threads that
         * call this first at the same time still share one GoogleManager.
         */
        @Synchronized
        fun getManager(): GoogleManager {
            if (instance == null) {
                instance = GoogleManager()
            }
            return instance!!
        }

        /**
         * Starts the legacy Google sign-in with the given client id
         */
        fun loginWithClientId(
            config: LoginConfig,
            clientId: String,
            session: LoginSession
        ) {
            // Unlike login, this goes straight to the legacy intent with the session as given: it
            // does no availability check and calls no trackStart. NewSignInHandler also uses it as
            // its fallback.
            startOldLogin(config, clientId, session)
        }

        /**
         * Does nothing when no Google client id is configured or the activity is no longer alive,
         * and reports nothing to the caller in either case.
         */
        fun revokeAccess(activity: Activity) {
            val clientId = LDApi.instance.googleClientId
            if (clientId.isNotEmpty() && LDLoginUtil.isActivityAlive(activity)) {
                // Uses the same cached legacy client as sign-in, so access is revoked for the
                // account granted through the legacy flow.
                provider.forContext(activity, clientId).revokeAccess().also { task ->
                    task.addOnSuccessListener(RevokeAccessHandler)
                    task.addOnFailureListener { onRevokeFailed(it) }
                }
            }
        }

        /**
         * Signs out of both the One Tap client and the legacy Google Sign-In client.
         */
        fun signOut() {
            // One Tap sign-out runs only when a top activity exists. If there is none, it is
            // skipped silently and the legacy sign-out below still runs, because neither step
            // waits for or depends on the other.
            LDUtil.getTopActivity()?.let { activity ->
                provider.forActivity(activity).signOut().also { task ->
                    task.addOnSuccessListener(NewSignOutHandler)
                    task.addOnFailureListener { onNewSignOutFailed(it) }
                }
            }
            val oldClientId = LDApi.instance.googleClientId
            // The legacy client is built on the application context, so this half of sign-out
            // needs no activity.
            val context: Context = LDSdk.getApp()
            if (oldClientId.isNotEmpty()) {
                provider.forContext(context, oldClientId).signOut().also { task ->
                    task.addOnSuccessListener(OldSignOutHandler)
                    task.addOnFailureListener { onOldSignOutFailed(it) }
                }
            }
        }

        /**
         * Login with the legacy Google Sign-In flow
         */
        private fun startOldLogin(
            config: LoginConfig,
            clientId: String,
            session: LoginSession
        ) {
            val activity: FragmentActivity = config.context
            // The client is created or reused for this clientId, and its signInIntent shows the
            // legacy account chooser.
            val client = provider.forContext(activity, clientId)
            val intent: Intent = client.signInIntent
            try {
                // Request code 0 is passed and the result lambda routes to onOldLoginResult. Any
                // exception while launching is reported as a failure on the session instead of
                // being thrown to the caller.
                val listenActivity = ListenActivityProviders.listenActivityResult(activity)
                listenActivity.startActivity(intent, 0) { resultCode, data ->
                    onOldLoginResult(session, resultCode, data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LDLog.e("GoogleManager-> start oldGoogleLogin error: " + e.localizedMessage)
                session.trackFailure(LDException("Google login fail: " + e.localizedMessage))
            }
        }

        /**
         * resultCode is never examined. The outcome comes only from the Intent through
         * getSignedInAccountFromIntent, and exactly one of the two task listeners below reports to
         * the session.
         */
        @Suppress("DEPRECATION")
        private fun onOldLoginResult(session: LoginSession, resultCode: Int, data: Intent?) {

            (GoogleSignIn.getSignedInAccountFromIntent(data)).apply {

                // The match is on the exact message text, not on statusCode. Any other
                // ApiException, and any other exception type, goes to the failure branch.
                addOnFailureListener { exception ->
                    when {
                        // status 12501 means the user cancelled the sign-in
                        exception is ApiException && (exception.message == "12501: ") -> {
                            LDLog.e("GoogleManager-> oldGoogleLogin login cancel")
                            session.reportCancel(LDException("Google login cancel"))
                        }

                        else -> {
                            LDLog.e("GoogleManager-> oldGoogleLogin fail: $exception")
                            session.trackFailure(LDException("Google login fail: $exception"))
                        }
                    }
                }
                addOnSuccessListener(OldSignInHandler(session))
            }
        }

        /**
         * Maps the legacy account into LDLoginResult in the order idToken, id, email, photo URL.
         * The third field carries the email here but the display name in the One Tap path.
         */
        private class OldSignInHandler(private val session: LoginSession) :
            Function1<GoogleSignInAccount, Unit> {
            override fun invoke(account: GoogleSignInAccount) {
                LDLog.e("GoogleManager-> oldGoogleLogin success")
                session.reportSuccess(
                    LDLoginResult(
                        account.idToken,
                        account.id,
                        account.email,
                        account.photoUrl?.toString()
                    )
                )
            }
        }

        /**
         * Receives a successful beginSignIn result and launches its pending intent. It keeps
         * config and clientId so it can restart the same session in the legacy flow if the UI
         * cannot be shown.
         */
        private class NewSignInHandler(
            private val lifecycleOwner: FragmentActivity,
            private val manager: GoogleManager,
            private val config: LoginConfig,
            private val clientId: String,
            private val session: LoginSession
        ) : Function1<BeginSignInResult, Unit> {
            override fun invoke(result: BeginSignInResult) {
                try {

                    val listenActivity = ListenActivityProviders.listenActivityResult(lifecycleOwner)
                    // Request code 0, no fill-in intent, zero flag mask, zero flag values, zero
                    // extra flags and no options are passed. The lambda forwards the result to
                    // onNewLoginResult.
                    listenActivity.startIntentSender(
                        result.pendingIntent.intentSender,
                        0,
                        null,
                        0,
                        0,
                        0,
                        null
                    ) { resultCode, data ->
                        onNewLoginResult(lifecycleOwner, session, resultCode, data)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    when {
                        // Only SendIntentException, meaning the One Tap UI could not be launched,
                        // falls back to the legacy flow with the same session. Any other exception
                        // ends the attempt as a failure.
                        e !is IntentSender.SendIntentException -> {
                            LDLog.e("GoogleManager-> newGoogleLogin success，but encounter error :" + e.message)
                            session.trackFailure(LDException("Google login failed: " + e.message))
                        }

                        else -> {
                            LDLog.e("GoogleManager-> Couldn't start newGoogleLogin UI: ${e.localizedMessage}，change oldGoogleLogin")
                            loginWithClientId(config, clientId, session)
                        }
                    }
                }
            }

            /**
             * Keeps the result handling out of the handler instance, so the result lambda needs
             * only the activity and the session.
             */
            companion object {

                /**
                 * Handles the One Tap sign-in result.
                 */
                private fun onNewLoginResult(
                    activity: FragmentActivity,
                    session: LoginSession,
                    resultCode: Int,
                    data: Intent?
                ) {
                    try {
                        // getSignInCredentialFromIntent throws ApiException when the result
                        // carries no credential. That thrown status, not resultCode, decides
                        // between cancel and the failure kinds below.
                        val credential = provider.forActivity(activity)
                            .getSignInCredentialFromIntent(data)
                        // A credential that comes back without an ID token is reported as a
                        // failure.
                        val token = credential.googleIdToken

                        when {
                            // The result carries the token, credential id, display name and
                            // profile picture URI, the last turned into a string or left null.
                            token != null -> {
                                LDLog.e("GoogleManager-> newGoogleLogin success")
                                session.reportSuccess(
                                    LDLoginResult(
                                        token,
                                        credential.id,
                                        credential.displayName,
                                        credential.profilePictureUri?.toString()
                                    )
                                )
                            }

                            else -> {
                                LDLog.e("GoogleManager-> newGoogleLogin failed：googleIdToken is null")
                                session.trackFailure(LDException("Google login failed: googleIdToken is null"))
                            }
                        }
                    } catch (e: ApiException) {
                        e.printStackTrace()
                        when {
                            // Closing the One Tap dialog is reported as a cancel, not a failure.
                            // Only ApiException is caught here, so other exceptions leave the
                            // result callback.
                            e.statusCode == CommonStatusCodes.CANCELED -> {
                                LDLog.e("GoogleManager-> newGoogleLogin dialog was closed.")
                                session.reportCancel(LDException("Google login canceled"))
                            }

                            e.statusCode == CommonStatusCodes.NETWORK_ERROR -> {
                                LDLog.e("GoogleManager-> newGoogleLogin encountered a network error.")
                                session.trackFailure(LDException("Google login failed: network error"))
                            }

                            else -> {
                                LDLog.e("GoogleManager-> Couldn't get newGoogleLogin result：(${e.localizedMessage}")
                                session.trackFailure(LDException("Google login failed: ${e.localizedMessage}(${e.statusCode})"))
                            }
                        }
                    }
                }
            }
        }

        /**
         * These failure handlers only log. Revoke failures go out at info level, while sign-out
         * failures go out at error level.
         */
        private fun onRevokeFailed(error: Exception) {
            LDLog.i("GoogleManager-> revokeAccess fail:$error")
        }

        private fun onNewSignOutFailed(error: Exception) {
            LDLog.e("GoogleManager-> newGoogleLogout failed:${error.message}")
        }

        private fun onOldSignOutFailed(error: Exception) {
            LDLog.e("GoogleManager-> oldGoogleLogout fail:${error.message}")
        }

        /**
         * The success handlers are stateless singletons for tasks whose result is Void?, so one
         * instance serves every call.
         */
        private object RevokeAccessHandler : Function1<Void?, Unit> {
            override fun invoke(void: Void?) {
                LDLog.i("GoogleManager-> revokeAccess success")
            }
        }

        private object NewSignOutHandler : Function1<Void?, Unit> {
            override fun invoke(void: Void?) {
                LDLog.i("GoogleManager-> newGoogleLogout success")
            }
        }

        private object OldSignOutHandler : Function1<Void?, Unit> {
            override fun invoke(void: Void?) {
                LDLog.i("GoogleManager-> oldGoogleLogout success")
            }

        }
    }

    /**
     * Login - change to old login if fail
     */
    fun login(config: LoginConfig) {
        // The session is created and its start tracked before the availability check.
        // checkGoogleAvailable receives the session, and when it returns false this method stops
        // without reporting anything itself.
        val lifecycleOwner: FragmentActivity = config.context
        val clientId: String = LDApi.instance.googleClientId
        val session = LoginSession(LoginMode.GOOGLE, config.callback).also { it.trackStart() }
        if(!LDLoginUtil.checkGoogleAvailable(lifecycleOwner,session)) {
            return
        }
        // The config flag skips One Tap entirely and goes to the legacy intent.
        if (config.useOldGoogleLogin) {
            startOldLogin(config, clientId, session)
            return
        }
        try {
            // Password credentials are turned off and ID tokens are requested for the server
            // client id. Filtering by authorized accounts offers only accounts already authorized
            // for this app, and auto-select lets a single match sign in without a chooser. When
            // beginSignIn cannot offer a credential, its task fails and the failure listener falls
            // back to the legacy flow.
            val request: BeginSignInRequest = BeginSignInRequest.builder()
                .setPasswordRequestOptions(
                    BeginSignInRequest.PasswordRequestOptions.builder()
                        .setSupported(false)
                        .build()
                )
                .setGoogleIdTokenRequestOptions(
                    BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId(clientId)
                        .setFilterByAuthorizedAccounts(true)
                        .build()
                )
                .setAutoSelectEnabled(true)
                .build()
            // The failure listener is registered with the activity, so the Task API removes it
            // when that activity stops. The success listener is not scoped this way.
            provider.forActivity(lifecycleOwner).beginSignIn(request)
                .addOnSuccessListener(
                    NewSignInHandler(lifecycleOwner, this, config, clientId, session)
                )
                .addOnFailureListener(lifecycleOwner) { e ->
                    LDLog.e("GoogleManager-> Couldn't init newGoogleLogin UI: ${e.localizedMessage}，change oldGoogleLogin")
                    startOldLogin(config, clientId, session)
                }
        } catch (e: Exception) {
            // Catches exceptions thrown synchronously while building the request or calling
            // beginSignIn. The task failures handled above are separate from these.
            e.printStackTrace()
            LDLog.e("GoogleManager-> start newGoogleLogin error: $e，change oldGoogleLogin")
            startOldLogin(config, clientId, session)
        }
    }

    /**
     * Lazily creates and caches the two Google clients on the application context, so cached
     * clients hold no activity.
     */
    private class ClientProvider {

        /**
         * googleClient and googleClientId are written together under the lock. The id records
         * which clientId the cached legacy client was built for.
         */
        @Volatile
        private var googleClient: GoogleSignInClient? = null
        @Volatile
        private var googleClientId: String? = null
        @Volatile
        private var signInClient: SignInClient? = null


        /**
         * For example, a first call with "A" builds and caches a client, a second call with "A"
         * returns that same client, and a call with "B" builds a new one and overwrites both
         * fields.
         */
        @Synchronized
        @Suppress("deprecation", "DEPRECATION")
        private fun createGoogleClient(context: Context, clientId: String): GoogleSignInClient {
            // A cached client is reused while the clientId matches; it is built on the application
            // context so no activity is kept.
            return googleClient?.takeIf { googleClientId == clientId } ?: GoogleSignIn.getClient(
                context.applicationContext,
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestProfile()
                    .requestId()
                    .requestIdToken(clientId)
                    .requestEmail()
                    .build()
            ).also {
                googleClient = it
                googleClientId = clientId
            }
        }

        /**
         * The One Tap client is not keyed by anything. Once created, the same instance is returned
         * whatever context is passed later.
         */
        @Synchronized
        private fun createSignInClient(context: Context): SignInClient {
            // Cached once and built on the application context so no activity is kept.
            return signInClient ?: Identity.getSignInClient(context.applicationContext)
                .also { signInClient = it }
        }


        fun forContext(context: Context, clientId: String): GoogleSignInClient =
            createGoogleClient(context, clientId)

        /**
         * The activity is used only to reach its application context, so every activity gets the
         * same SignInClient.
         */
        fun forActivity(activity: Activity) = createSignInClient(activity)
    }


}
