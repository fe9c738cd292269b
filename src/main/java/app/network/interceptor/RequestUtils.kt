/*
 * Request method checks and a query-string builder.
 */
package app.network.interceptor

import okhttp3.HttpUrl
import okhttp3.Request

// ============ Request / HttpUrl 扩展函数 ============
fun Request.isGet(): Boolean = this.method == "GET"
fun Request.isPost(): Boolean = this.method == "POST"
/**
 * Uses the first value for each distinct name, so ?a=1&a=2&b gives a=1&b=.
 */
fun HttpUrl.queryString(): String {
    return queryParameterNames.joinToString("&") { name ->
        "$name=${queryParameter(name) ?: ""}"
    }
}
