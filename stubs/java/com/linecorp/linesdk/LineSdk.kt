// Stand-in for the LINE SDK's data types (com.linecorp.linesdk). LINE sign-in is a service that isn't rebuilt here:
// no token or profile ever exists.
package com.linecorp.linesdk

import android.net.Uri

enum class LineApiResponseCode { SUCCESS, CANCEL, AUTHENTICATION_AGENT_ERROR }

class Scope private constructor(val code: String) {
    companion object {
        @JvmField val PROFILE = Scope("profile")
    }
}

class LineApiError(private val message: String?) {
    fun getMessage() = message
}

class LineApiResponse<T>(private val data: T?, private val error: LineApiError) {
    fun isSuccess() = data != null
    fun getResponseData(): T = data ?: throw IllegalStateException(error.getMessage())
    fun getErrorData() = error
}

class LineAccessToken(private val token: String) {
    fun getTokenString() = token
}

class LineProfile(private val userId: String, private val displayName: String, private val pictureUrl: Uri?) {
    fun getUserId() = userId
    fun getDisplayName() = displayName
    fun getPictureUrl() = pictureUrl
}

class LineCredential(private val accessToken: LineAccessToken) {
    fun getAccessToken() = accessToken
}

class LineIdToken(private val picture: String?) {
    fun getPicture() = picture
}
