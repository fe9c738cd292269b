// Stand-in for the LINE SDK's login (com.linecorp.linesdk.auth: LineLoginApi, LineAuthenticationParams,
// LineLoginResult). LINE sign-in isn't rebuilt here: the login screen closes at once and every login reports CANCEL.
package com.linecorp.linesdk.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.linecorp.linesdk.LineApiError
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.LineIdToken
import com.linecorp.linesdk.LineProfile

class LineAuthenticationParams private constructor(val scopes: List<*>) {
    class Builder {
        private var scopes: List<*> = emptyList<Any>()
        fun scopes(scopes: List<*>) = apply { this.scopes = scopes }
        fun build() = LineAuthenticationParams(scopes)
    }
}

class LineLoginResult(private val code: LineApiResponseCode, private val error: LineApiError) {
    fun getResponseCode() = code
    fun getErrorData() = error
    fun getLineCredential(): LineCredential? = null
    fun getLineProfile(): LineProfile? = null
    fun getLineIdToken(): LineIdToken? = null
}

object LineLoginApi {
    @JvmStatic
    fun getLoginIntent(context: Context, channelId: String, params: LineAuthenticationParams) = Intent(context, LineLoginActivity::class.java)

    @JvmStatic
    fun getLoginResultFromIntent(intent: Intent?) = LineLoginResult(LineApiResponseCode.CANCEL, LineApiError("LINE login is not available"))
}

/** The login screen: it closes at once, cancelled. */
class LineLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
