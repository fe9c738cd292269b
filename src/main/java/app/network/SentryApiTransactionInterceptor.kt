package app.network

import com.ld.common.utils.ContentKeyProvider
import com.ld.common.utils.LogUtils
import com.ld.smile.login.LDUser
import io.sentry.SpanStatus
import io.sentry.j1_2
import io.sentry.l9_2
import io.sentry.s4_2
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SentryApiTransactionInterceptor: Interceptor {

    private val ignoredPaths = listOf("game/task/queryMyTaskStatus")

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // Digit runs become placeholders, so "/game/123/info" becomes "/game/{param}/info" and IDs
        // don't split transaction names.
        val path = request.url.encodedPath.replace("\\d+".toRegex(), "{param}")
        val transactionName = "${request.method}:" + path
        // 检查是否需要忽略该路径
        if (ignoredPaths.isNotEmpty() && ignoredPaths.any { transactionName.contains(it) }) {
            LogUtils.d( " startTransaction: ${456} ")
            return chain.proceed(request)
        }

        val sentryOptions = l9_2().apply { v(true) }
        // If starting the transaction throws, the request still proceeds, just untraced.
        val transaction: j1_2 = try {
            s4_2.o()
                .B0(transactionName, "http.client", sentryOptions).apply {
                    a("method", request.method)
                    a("userId", LDUser.userId)
                    a("language", ContentKeyProvider.instance.language())
                    a("version-name", "8.1.7")
                }
        } catch (e: Exception) {
            // 记录错误并继续正常请求
            LogUtils.d( " startTransaction: ${123} ")
            return chain.proceed(request)
        }

        // The status comes from the HTTP code. An IOException is recorded and rethrown, and
        // finally ends the transaction on every path.
        try {
            val response = chain.proceed(request)
            transaction.b(SpanStatus.fromHttpStatusCode(response.code))
            return response
        } catch (e: IOException) {
            transaction.b(SpanStatus.INTERNAL_ERROR)
            transaction.A(e)
            throw e
        } finally {
            transaction.finish()
        }
    }

}
