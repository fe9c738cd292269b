/*
 * Holds one HTTP request (method, full URL, headers and body) filled in by LDRequest.Builder,
 * which joins the base URL, path and query parameters. headersToString renders the headers for
 * logging, and the HeaderFilter companion decides which values are masked.
 */
package com.ld.track.net.request

class LDRequest(val baseUrl: String) {
    /**
     * method and url are lateinit and set only by Builder.build, so reading them before build
     * throws UninitializedPropertyAccessException.
     */
    lateinit var method: Method2
    lateinit var url: String
    var headers: Set<Header>? = null
    var body: String = ""

    fun headersToString():String{
        val sb = StringBuilder()
        headers?.forEach {
            var value = it.value
            sb.append(it.name)
            sb.append(": ")
            // The name check ignores case, so "cookie" is masked just like "Cookie"; any other
            // header with a null value is appended as "null".
            if (HeaderFilter.isSensitiveHeader(it.name)) {
                value = "██"
            }
            sb.append(value)
            sb.append("\n")
        }
        return sb.toString()
    }
    enum class Method2 {
        GET,
        POST,
        PUT,
        DELETE
    }

    /**
     * build writes into the given request and returns that same instance, so repeated builds share
     * one object; method must be assigned before build or it throws.
     */
    class Builder(
        private val request: LDRequest = LDRequest("https://datahub.example"),
    ) {
        lateinit var method: Method2
        var path: String? = null
        var body: String? = null
        var headers = mutableSetOf<Header>()
        private val queryParams = mutableListOf<Pair<String, String>>()

        fun addQueryParam(pair: Pair<String, String>) {
            queryParams.add(pair)
        }

        fun build(): LDRequest {
            request.method = method
            //请求地址拼接
            val targetUrl = request.baseUrl + StringBuilder(path ?: "").apply {
                // The first pair gets "?" and later ones get "&"; for example, path "/a" with
                // (x,1),(y,2) yields baseUrl + "/a?x=1&y=2", with names and values appended as
                // given.
                queryParams.forEachIndexed { index, pair ->
                    if (index == 0) append("?") else append("&")
                    append(pair.first)
                    append("=")
                    append(pair.second)
                }
            }
            request.url = targetUrl
            request.body = body ?: ""
            request.headers = headers
            return request
        }
    }

    companion object HeaderFilter {
        fun isSensitiveHeader(name: String?): Boolean {
            return ("Authorization".equals(
                name,
                ignoreCase = true
            )
                    || "Cookie".equals(name, ignoreCase = true)
                    || "Proxy-Authorization".equals(
                name,
                ignoreCase = true
            )
                    || "Set-Cookie".equals(name, ignoreCase = true))
        }
    }

    class Header(val name: String, val value: String?)
}
