/*
 * Holds a request's URL, method, body and headers, which the nested Builder fills in, and renders
 * the headers for logging with sensitive values masked. build joins baseUrl, path and query pairs
 * into url.
 */
package com.ld.monitor.net.request

class Request2(baseUrl: String) {
    val baseUrl: String
    lateinit var url: String
    lateinit var method: Method2
    var body: String
    var headers: Set<Header>? = null

    init {
        this.baseUrl = baseUrl
        body = ""
        headers = null
    }

    fun formatHeaders(): String {
        val builder = StringBuilder()
        // Null headers give an empty string; a null value is appended as the text null.
        headers?.forEach { header ->
            builder.apply {
                append(header.name)
                append(": ")
                append(
                    if (HeaderFilter.isSensitive(
                            header.name
                        )
                    ) MASK_FLAG else header.value
                )
                append("\n")
            }
        }
        return builder.toString()
    }

    enum class Method2 {
        GET, POST, PUT, DELETE
    }

    /**
     * Header has no equals, so a Set keeps two headers with equal name and value as separate
     * entries.
     */
    class Header(val name: String, val value: String?)

    class Builder(request: Request2 = Request2("https://monitor.example")) {
        private val request: Request2

        lateinit var method: Method2
        var path: String? = null
        var body: String? = null
        var headers: MutableSet<Header> = mutableSetOf()
        private val queryParams: MutableList<Pair<String, String>> = mutableListOf()

        init {
            this.request = request
        }

        /**
         * Mutates and returns the Request2 given to the constructor; method must be assigned first
         * or this throws.
         */
        fun build(): Request2 {
            request.method = method
            val url = StringBuilder(request.baseUrl)
            path?.let {
                url.append(it)
            }
            // The first pair gets ? and the rest get &: [(a,1),(b,2)] gives ?a=1&b=2.
            queryParams.forEachIndexed { index, pair ->
                if (index == 0) {
                    url.append("?")
                } else {
                    url.append("&")
                }
                url.append(pair.first).append("=").append(pair.second)
            }
            request.url = url.toString()
            request.body = body ?: ""
            request.headers = headers
            return request
        }
    }

    companion object HeaderFilter {
        private const val MASK_FLAG = "██"

        /**
         * 头部信息脱敏
         */
        private val filters = arrayOf(
            "Authorization",
            "Cookie",
            "Proxy-Authorization",
            "Set-Cookie",
        )

        /**
         * Case-insensitive, so cookie matches Cookie; a null name matches nothing.
         */
        fun isSensitive(name: String?): Boolean {
            return filters.any { name.equals(it, ignoreCase = true) }
        }
    }

}
