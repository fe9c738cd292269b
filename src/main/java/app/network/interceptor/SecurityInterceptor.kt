/*
 * Signs, and for some modes encrypts, requests whose Retrofit service method has an ApiSecurity
 * annotation with a mode other than NONE. A POST body is encrypted and wrapped as JSON unless it
 * is empty or the mode is SIGN_ONLY. Other methods sign their query string. The MD5 signature goes
 * out with requestId, timestamp and appId headers on a rebuilt request.
 */
package app.network.interceptor

import com.google.gson.GsonBuilder
import com.ld.network.annotation.ApiSecurity
import com.ld.network.entity.ApiSecurityParam
import crypto.CipherUtil
import crypto.Md5Util
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import retrofit2.Invocation
import java.io.IOException
import java.util.UUID

class SecurityInterceptor(
    private val appId: String,
    private val appKey: String
) : Interceptor {
    private val tag = "SecurityInterceptor"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Retrofit tags its calls with an Invocation. Requests built without Retrofit have none
        // and pass through unsigned.
        val requestTag = chain.request().tag(Invocation::class.java)
        val securityAnnotation = requestTag?.method()
            ?.getAnnotation(ApiSecurity::class.java)

        val mode = securityAnnotation?.mode

        // 无安全注解或 NONE 模式，直接放行
        if (mode == null || mode == ApiSecurity.Mode.NONE) {
            return chain.proceed(chain.request())
        }

        val currentTime = System.currentTimeMillis()
        // One timestamp reading seeds the key shuffle and also fills the timestamp header.
        val shuffledAppKey = CipherUtil.shuffle(appKey, currentTime) ?: ""
        val requestIdValue = UUID.randomUUID().toString()
        val content = if (chain.request().isPost()) {
            val buffer = Buffer()
            chain.request().body?.writeTo(buffer)
            val bodyContent = buffer.readUtf8()
            if (bodyContent.isNotEmpty() && mode != ApiSecurity.Mode.SIGN_ONLY) {
                encrypt(bodyContent, shuffledAppKey)
            } else bodyContent
        } else chain.request().url.queryString()
        // The parts are joined without separators: key k, time 1000, id u and content a=1 give
        // k1000ua=1.
        val signStr = shuffledAppKey + currentTime + requestIdValue + content
        val sign = Md5Util.md5(signStr)
        // A POST body is replaced by content with a JSON media type, even in SIGN_ONLY mode. Other
        // methods get a null body.
        val requestBody = if (chain.request().isPost()) {
            content.toRequestBody("application/json; charset=utf-8".toMediaType())
        } else {
            null
        }
        val newRequest = chain.request().newBuilder()
            .header("requestId", requestIdValue)
            .header("timestamp", currentTime.toString())
            .header("sign", sign)
            .header("appId", appId)
            .method(chain.request().method, requestBody)
            .build()
        return chain.proceed(newRequest)
    }

    private fun encrypt(data: String, shuffledAppKey: String): String {
        val requestData = CipherUtil.encrypt(data, shuffledAppKey)
        val apiSecurityParam = ApiSecurityParam(requestData)
        val gson = GsonBuilder()
            .disableHtmlEscaping()
            .create()
        return gson.toJson(apiSecurityParam)
    }
}
