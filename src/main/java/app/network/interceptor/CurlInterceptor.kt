/*
 * Logs each request as a cURL command, then passes the same request on. The command holds the
 * method, the quoted URL, every header and, when needed, a Content-Type taken from the body. It
 * ends with the UTF-8 body text and goes to logcat in chunks of at most 4000 characters.
 */
package app.network.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import kotlin.math.min

/**
 * cURL 命令日志拦截器
 * 将所有 HTTP 请求转换为 cURL 格式日志
 */
class CurlInterceptor : Interceptor {

    companion object {
        const val TAG = "CurlInterceptor"
        const val CURL_PREFIX = "curl -X"
        /** 单条日志最大长度，超出则分段打印 */
        const val MAX_LOG_LENGTH = 4000
    }

    /**
     * 构建 cURL 命令字符串
     */
    @Throws(IOException::class)
    fun buildCurlCommand(request: Request): String {
        val curl = StringBuilder()
        curl.append("$CURL_PREFIX ${request.method} ")
        // URL
        curl.append("\"${request.url}\" ")
        // Headers
        request.headers.forEach { (name, value) ->
            curl.append("-H \"$name: $value\" ")
        }
        // Content-Type
        request.body?.contentType()?.let { contentType ->
            if (request.header("Content-Type") == null) {
                // Added only when the body has a media type and the request has no explicit
                // Content-Type header.
                curl.append("-H \"Content-Type: $contentType\" ")
            }
        }
        // Body
        request.body?.let { requestBody ->
            Buffer().use { buffer ->
                requestBody.writeTo(buffer)
                // The body is written into a separate buffer just for logging. Blank text adds no
                // -d flag.
                val body = buffer.readUtf8()
                if (body.isNotBlank()) {
                    curl.append("-d '$body' ")
                }
            }
        }
        // trim drops the trailing space left by the last appended part.
        return curl.toString().trim()
    }

    /**
     * 分段打印长日志
     */
    fun logLong(tag: String, message: String) {
        if (message.length <= MAX_LOG_LENGTH) {
            Log.d(tag, message)
            return
        }
        var offset = 0
        while (offset < message.length) {
            // Example: a 9000-character message prints as the chunks 0–4000, 4000–8000 and
            // 8000–9000. A message of exactly 4000 characters took the single-call path above.
            val end = min(offset + MAX_LOG_LENGTH, message.length)
            Log.d(tag, message.substring(offset, end))
            offset = end
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val curlCommand = buildCurlCommand(request)

        logLong(TAG, curlCommand)

        return chain.proceed(request)
    }
}
