// Stand-in for the LINE SDK's login (com.linecorp.linesdk.auth; a_2 = LineLoginApi, b = getLoginIntent,
// d = getLoginResultFromIntent). LINE sign-in isn't rebuilt here: the login screen closes at once and every login
// reports CANCEL. LineAuthenticationParams.b_2 is its builder (h = scopes, f = build).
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
    class b_2 {
        private var scopes: List<*> = emptyList<Any>()
        fun h(scopes: List<*>) = apply { this.scopes = scopes }
        fun f() = LineAuthenticationParams(scopes)
    }
}

class LineLoginResult(private val code: LineApiResponseCode, private val error: LineApiError) {
    fun l() = code
    fun z() = code
    fun e() = error
    fun t() = error
    fun g(): LineCredential? = null
    fun v(): LineCredential? = null
    fun i(): LineProfile? = null
    fun x(): LineProfile? = null
    fun h(): LineIdToken? = null
    fun w(): LineIdToken? = null
}

object a_2 {
    @JvmStatic
    fun b(context: Context, channelId: String, params: LineAuthenticationParams) = Intent(context, LineLoginActivity::class.java)

    @JvmStatic
    fun d(intent: Intent?) = LineLoginResult(LineApiResponseCode.CANCEL, LineApiError("LINE login is not available"))
}

/** The login screen: it closes at once, cancelled. */
class LineLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
