// Stand-in for the LINE SDK's LineApiClientBuilder and LineApiClient (com.linecorp.linesdk.api): a client with no
// stored LINE session: the token doesn't verify, and there is no token, profile or session to log out of.
package com.linecorp.linesdk.api

import android.content.Context
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineApiError
import com.linecorp.linesdk.LineApiResponse
import com.linecorp.linesdk.LineProfile

class LineApiClientBuilder(context: Context, channelId: String) {
    fun build(): LineApiClient = LineApiClient()
}

class LineApiClient {
    private fun <T> none() = LineApiResponse<T>(null, LineApiError("not logged in to LINE"))
    fun verifyToken() = none<Unit>()
    fun getCurrentAccessToken() = none<LineAccessToken>()
    fun getProfile() = none<LineProfile>()
    fun logout() = none<Unit>()
}
