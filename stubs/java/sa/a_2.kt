// Stand-in for the LINE SDK's LineApiClient under its short name in package sa: b = verifyToken,
// e = getCurrentAccessToken (see com.linecorp.linesdk.api.LineApiClientBuilder).
package sa

import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineApiResponse
import com.linecorp.linesdk.LineProfile

interface a_2 {
    fun b(): LineApiResponse<*>
    fun e(): LineApiResponse<LineAccessToken>
    fun getProfile(): LineApiResponse<LineProfile>
    fun logout(): LineApiResponse<*>
}
