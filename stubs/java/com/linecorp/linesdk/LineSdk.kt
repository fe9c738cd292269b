// Stand-in for the LINE SDK's data types (com.linecorp.linesdk). LINE sign-in is a service that isn't rebuilt here:
// no token or profile ever exists. The short member names are those of the two SDK builds the app calls
// (f_2 = Scope, c = its PROFILE; LineApiResponse h = isSuccess, e = getResponseData, c = getErrorData).
package com.linecorp.linesdk

import android.net.Uri

enum class LineApiResponseCode { SUCCESS, CANCEL, AUTHENTICATION_AGENT_ERROR }

class f_2 private constructor(val code: String) {
    companion object {
        @JvmField val c = f_2("profile")
    }
}

class LineApiError(private val message: String?) {
    fun b() = message
    fun r() = message
}

class LineApiResponse<T>(private val data: T?, private val error: LineApiError) {
    fun h() = data != null
    fun e(): T = data ?: throw IllegalStateException(error.b())
    fun c() = error
}

class LineAccessToken(private val token: String) {
    fun d() = token
    fun t() = token
}

class LineProfile(private val userId: String, private val displayName: String, private val pictureUrl: Uri?) {
    fun d() = userId
    fun t() = userId
    fun a() = displayName
    fun q() = displayName
    fun b() = pictureUrl
    fun r() = pictureUrl
}

class LineCredential(private val accessToken: LineAccessToken) {
    fun a() = accessToken
    fun q() = accessToken
}

class LineIdToken(private val picture: String?) {
    fun v() = picture
    fun I() = picture
}
