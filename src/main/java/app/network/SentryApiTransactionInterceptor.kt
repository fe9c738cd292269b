/*
 * Wraps each OkHttp request in a Sentry transaction named from the method and a normalized path,
 * tagged with the user, language and app version. The transaction's status comes from the HTTP
 * response code. Requests whose name contains an ignored path, or whose transaction fails to
 * start, proceed untraced.
 */
package app.network

import com.ld.common.utils.ContentKeyProvider
import com.ld.common.utils.LogUtils
import com.ld.smile.login.LDUser
import io.sentry.SpanStatus
import io.sentry.ITransaction
import io.sentry.Sentry
import io.sentry.TransactionOptions
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SentryApiTransactionInterceptor: Interceptor {

    private val ignoredPaths = listOf("game/task/queryMyTaskStatus")

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // Each run of digits becomes {param}, so both "/user/42/orders/7" and "/user/9/orders/3"
        // give the name "GET:/user/{param}/orders/{param}".
        val path = request.url.encodedPath.replace("\\d+".toRegex(), "{param}")
        val transactionName = "${request.method}:" + path
        // 检查是否需要忽略该路径
        if (ignoredPaths.isNotEmpty() && ignoredPaths.any { transactionName.contains(it) }) {
            LogUtils.debug(" startTransaction: ${456} ")
            return chain.proceed(request)
        }

        val sentryOptions = TransactionOptions().apply { isBindToScope = true }
        val transaction: ITransaction = try {
            Sentry
                .startTransaction(transactionName, "http.client", sentryOptions).apply {
                    setTag("method", request.method)
                    setTag("userId", LDUser.getUserId())
                    setTag("language", ContentKeyProvider.instance.language())
                    setTag("version-name", "8.1.7")
                }
        } catch (e: Exception) {
            // 记录错误并继续正常请求
            LogUtils.debug(" startTransaction: ${123} ")
            return chain.proceed(request)
        }

        try {
            val response = chain.proceed(request)
            transaction.setStatus(SpanStatus.fromHttpStatusCode(response.code))
            return response
        } catch (e: IOException) {
            transaction.setStatus(SpanStatus.INTERNAL_ERROR)
            transaction.setThrowable(e)
            throw e
        } finally {
            // Runs on every outcome, so the transaction finishes even if proceed throws. Only an
            // IOException sets an error status; other exceptions finish it with no status.
            transaction.finish()
        }
    }

}
