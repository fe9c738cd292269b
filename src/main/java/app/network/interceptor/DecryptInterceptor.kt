/*
 * Decrypts responses whose encryptresponse header is exactly "true" and leaves all others
 * untouched. The body is parsed as an ApiResponse with string data. On success the data is
 * decrypted with a key shuffled from appKey and the response time, then parsed as JSON. It is
 * written back as a new JSON body that keeps the same code, time and msg.
 */
package app.network.interceptor

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.ld.network.entity.ApiResponse
import crypto.CipherUtil
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

class DecryptInterceptor(private val appKey: String) : Interceptor {
    private val tag = "DecryptInterceptor"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse: Response = chain.proceed(chain.request())
        val encryptResponse: String? = originalResponse.header("encryptresponse")
        if (encryptResponse != "true") {
            return originalResponse
        }
        // string() consumes the body, so every later path returns a response with a rebuilt body.
        val body = originalResponse.body?.string() ?: return originalResponse
        val responseType = object : TypeToken<ApiResponse<String>>() {}.type
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val apiResponse: ApiResponse<String> = gson.fromJson(body, responseType)

        if (apiResponse.isSuccess()) {
            val shuffledAppKey = CipherUtil.shuffle(appKey, apiResponse.time ?: 0L)
            val decryptedData = CipherUtil.decrypt(apiResponse.data ?: "", shuffledAppKey ?: "")
            // Parsing the decrypted text embeds it as JSON: decrypted text {"a":1} appears as data
            // {"a":1} rather than as an escaped string.
            val decryptedApiResponse = ApiResponse(
                data = JsonParser.parseString(decryptedData),
                code = apiResponse.code,
                time = apiResponse.time,
                msg = apiResponse.msg
            )
            val newBody = gson.toJson(decryptedApiResponse)
                .toResponseBody("application/json; charset=utf-8".toMediaType())
            return originalResponse.newBuilder().body(newBody).build()
        }

        // 原响应体已被读取，需重新包装后返回
        return originalResponse.newBuilder()
            .body(body.toResponseBody(originalResponse.body?.contentType()))
            .build()
    }
}
