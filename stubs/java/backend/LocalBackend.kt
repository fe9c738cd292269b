/*
 * Stand-in for the app's backends (app centre, main API, the SDK's user and pay hosts, track, monitor and
 * CDN hosts, object storage, web site), which can't be had here: a small HTTP server on loopback that answers each call from
 * what was sent and a small in-memory state (BackendState). It commands no machines and confirms
 * no store purchase. Tests and the start command start it and point the app's host settings at url.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import crypto.CipherUtil
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * appKey is the request-encryption key the app is set to use with this server (its host
 * settings' appKey), so that bodies the app sends encrypted (ApiSecurity FULL) can be read.
 */
class LocalBackend(port: Int = 0, val appKey: String = System.getProperty("pellevan.appKey").orEmpty(), val state: BackendState = BackendState()) : Closeable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val gameSocket = GameSocket(state)
    private val hosts = listOf(UserCenter(state), AppApi(state), CloudPhone(state), CloudGame(state, gameSocket), Wallet(state), PayCenter(state), DataHosts(state), Storage(state) { url }, WebSite(state))

    /** How many requests it has been sent. */
    @Volatile var requests = 0
        private set

    /** Base URL for every host setting, with a trailing slash so relative paths resolve under it. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): LocalBackend = apply {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
        gameSocket.start()
    }

    override fun close() {
        server.stop(0)
        gameSocket.close()
    }

    private fun answer(exchange: HttpExchange) {
        requests++
        val call = Call(exchange, appKey)
        state.files[call.path]?.let { file ->
            exchange.responseHeaders.add("Content-Type", "application/vnd.android.package-archive")
            exchange.sendResponseHeaders(200, file.size.toLong())
            return exchange.responseBody.write(file)
        }
        // A host answers null for a path it doesn't serve; the exchanges run one at a time on the
        // server's thread, so the state needs no locking.
        val reply = hosts.firstNotNullOfOrNull { it.answer(call) }
        // Told on the console, so a run shows the endpoints the stand-in still lacks.
        if (reply == null) System.err.println("LocalBackend: no answer for ${exchange.requestMethod} /${call.path}")
        val raw = reply as? Raw
        val bytes = raw?.bytes ?: gson.toJson(reply ?: mapOf("status" to 404, "path" to call.path)).toByteArray()
        exchange.responseHeaders.add("Content-Type", raw?.type ?: "application/json; charset=utf-8")
        raw?.headers?.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.sendResponseHeaders(raw?.status ?: if (reply == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** One request: its path without the leading slash, its query, headers and JSON body. */
    class Call(exchange: HttpExchange, appKey: String) {
        val path: String = exchange.requestURI.path.trim().trimStart('/')
        val clientAddress: String = exchange.remoteAddress.address.hostAddress
        val serverAddress: String = exchange.localAddress.address.hostAddress
        val method: String = exchange.requestMethod
        val bytes: ByteArray = exchange.requestBody.readBytes()
        val rawBody: String = bytes.toString(Charsets.UTF_8)
        val headers = exchange.requestHeaders
        private val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split('&')
            .filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val body: JsonObject = json(rawBody).let { sent ->
            // An encrypted body is {"data": ciphertext} under the key shuffled by the timestamp
            // header, as app.network.interceptor.SecurityInterceptor seals it.
            val sealed = sent.get("data")?.takeIf { sent.size() == 1 && it.isJsonPrimitive }?.asString
            val time = header("timestamp")?.toLongOrNull()
            if (sealed == null || time == null || appKey.isEmpty()) sent
            else runCatching { json(CipherUtil.decrypt(sealed, CipherUtil.shuffle(appKey, time)!!)) }.getOrDefault(sent)
        }

        private fun json(text: String): JsonObject = runCatching { JsonParser.parseString(text).asJsonObject }.getOrElse { JsonObject() }

        fun header(name: String): String? = headers.getFirst(name)

        /** A plain value sent in the body, else in the query. */
        fun param(name: String): String? =
            body.get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: query[name]

        /** The session token: the token header, else a token parameter. */
        fun token(): String? = header("token") ?: param("token")
    }

    /** A reply that is not JSON (a page, a stored object, an XML error), with its status, type and headers. */
    class Raw(val bytes: ByteArray, val type: String, val status: Int = OK, val headers: Map<String, String> = emptyMap())

    /** One backend host: answers the paths it serves, null for the others. */
    interface Host {
        fun answer(call: Call): Any?
    }

    companion object {
        val gson = Gson()

        /** The strings of a JSON array, none for anything else. */
        fun strings(array: JsonElement?): List<String> = array?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
        const val OK = 200

        /** The app API's token-expired code (com.ld.network.entity.HttpError.TOKEN_EXPIRE). */
        const val APP_TOKEN_EXPIRED = 401

        /** The SDK's token-expired code (com.ld.smile.net.ErrorCode.ERROR_TOKEN). */
        const val SDK_TOKEN_EXPIRED = 10001

        /** The SDK's wrong-verification-code code, as the account screens read it. */
        const val SDK_WRONG_CODE = 10014

        /** The app API's wrapper (com.ld.network.entity.ApiResponse). */
        fun appReply(data: Any?, code: Int = OK, msg: String = "success") =
            mapOf("code" to code, "msg" to msg, "time" to System.currentTimeMillis(), "data" to data)

        /** The SDK's, track's and monitor's wrapper (LDResult, LDBaseResponse). */
        fun sdkReply(data: Any?, code: Int = OK, message: String = "success") =
            mapOf("code" to code, "message" to message, "data" to data)
    }
}
