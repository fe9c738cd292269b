/*
 * Sends one LDRequest over HttpURLConnection and hands the open connection to GsonHttpExecutor,
 * which parses it into a Result2. execute first calls openConnection3, which configures the
 * connection and already writes any body. It then logs the request when debugging is on, connects,
 * and parses the response before disconnecting in finally. Any exception from these steps is
 * wrapped in an ApiException2 inside Result2.Error.
 */
package com.ld.track.net.client

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.ld.track.net.ApiException2
import com.ld.track.net.GsonHttpExecutor
import com.ld.track.net.request.LDRequest
import com.ld.track.result.Result2
import com.ld.track.utils.DebugUtils
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL

/**
 * HTTP 客户端实现
 * 负责发送请求并解析响应
 */
class HttpClientImpl(private val converter: GsonHttpExecutor) : HttpClient {

    /**
     * Never throws for an Exception: a failure while opening, writing the body, connecting or
     * parsing comes back as Result2.Error. The connection is always disconnected on return,
     * so parse must finish reading the response first.
     */
    override fun <T> execute(request: LDRequest, type: Type): Result2<T> {
        // Declared outside try so finally can disconnect whatever was opened; it stays null if
        // openConnection3 throws, which is why openConnection3 cleans up after itself.
        var connection: HttpURLConnection? = null
        return try {
            connection = openConnection3(request)
            // Logging runs inside runCatching, so a logging failure only prints a stack trace and
            // never aborts the request; headersToString masks sensitive header values.
            if (DebugUtils.isEnabled()) {
                runCatching {
                    DebugUtils.log(
                        "\u250c\u2500\u2500\u2500\u2500\u2500\u2500 Request \u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n" +
                                "URL: ${request.url}\n\nMethod: @${request.method}\n\nHeaders:\n${request.headersToString()}" +
                                "\nBody:\n${DebugUtils.formatBody(request.body)}\n" +
                                "\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
                    )
                }.onFailure { it.printStackTrace() }
            }
            // When openConnection3 wrote a body, the connection is already open and this call is
            // ignored; for GET or an empty body, this is where the connection opens.
            connection.connect()
            converter.parse<T>(connection, type)
        } catch (e: Exception) {
            Result2.Error(ApiException2(message = "Request Error: ${e.localizedMessage ?: e.message}", cause = e))
        } finally {
            connection?.disconnect()
        }
    }

    private fun openConnection3(request: LDRequest): HttpURLConnection {
        // The instrument wrapper lets Firebase Performance record the request; the cast needs an
        // http or https URL, and any other scheme throws ClassCastException, which ends up in
        // execute's catch.
        val connection = FirebasePerfUrlConnection.instrument(URL(request.url).openConnection()) as HttpURLConnection
        // A connect or read timeout throws an exception, which execute turns into Result2.Error.
        connection.connectTimeout = 30_000 // 30s
        connection.readTimeout = 30_000
        // The enum constant's name is sent as-is, so every Method2 constant must spell a valid
        // HTTP method.
        connection.requestMethod = request.method.name
        connection.doInput = true
        // Headers must be set before the body is written, because writing the body connects, and
        // request properties can no longer be changed after that.
        request.headers?.forEach {
            connection.setRequestProperty(it.name, it.value)
        }
        // A body is sent only for a non-GET method with non-empty text; for example, a DELETE
        // whose body is "" sends no body.
        if (request.method != LDRequest.Method2.GET && request.body.isNotEmpty()) {
            connection.doOutput = true
            try {
                // On a write failure the connection is disconnected here because execute still
                // holds null and its finally cannot reach this connection.
                connection.outputStream.use { outputStream ->
                    BufferedWriter(OutputStreamWriter(outputStream, "UTF-8")).use {
                        it.write(request.body)
                        it.flush()
                    }
                }
            } catch (e: Exception) {
                connection.disconnect()
                throw e
            }
        }
        return connection
    }
}
