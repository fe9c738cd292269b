// Stand-in for the LINE SDK's LineApiClientBuilder (com.linecorp.linesdk.api): a client (sa.a_2, m4.a_2) with no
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

class LineApiClient : sa.a_2, m4.a_2 {
    private fun <T> none() = LineApiResponse<T>(null, LineApiError("not logged in to LINE"))
    override fun b() = none<Unit>()
    override fun d() = none<Unit>()
    override fun e() = none<LineAccessToken>()
    override fun h() = none<LineAccessToken>()
    override fun getProfile() = none<LineProfile>()
    override fun logout() = none<Unit>()
}
