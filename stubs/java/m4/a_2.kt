// Stand-in for the LINE SDK's LineApiClient under its short name in package m4: d = verifyToken,
// h = getCurrentAccessToken (see com.linecorp.linesdk.api.LineApiClientBuilder).
package m4

import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineApiResponse
import com.linecorp.linesdk.LineProfile

interface a_2 {
    fun d(): LineApiResponse<*>
    fun h(): LineApiResponse<LineAccessToken>
    fun getProfile(): LineApiResponse<LineProfile>
    fun logout(): LineApiResponse<*>
}
