/*
 * Sends a Request2 through HttpURLConnection and turns the reply into a MonitorResult. execute
 * gets a configured connection from openConnection2, which sets timeouts, the method and headers,
 * and writes the body for non-GET requests that have one. execute then optionally logs the
 * request, calls connect and hands the connection to the ResponseConverter. Any exception on this
 * path becomes MonitorResult.Error, and the finally block disconnects any connection execute
 * holds.
 */
package com.ld.monitor.net.client

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.ld.monitor.digest.DebugLog
import com.ld.monitor.net.MonitorException
import com.ld.monitor.net.ResponseConverter
import com.ld.monitor.net.request.Request2
import com.ld.monitor.result.MonitorResult
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import kotlin.time.Duration.Companion.seconds

class HttpClientImpl(private val converter: ResponseConverter) : HttpClient {

    /**
     * The converter decides how the response becomes T; this method adds the error mapping, so an
     * exception thrown inside convert also comes back as Error with the prefix "Request Error: ".
     */
    override fun <T> execute(request: Request2, type: Type): MonitorResult<T> {
        // Declared outside try so finally can reach it; it stays null when openConnection2 throws,
        // and then only openConnection2's own cleanup applies.
        var connection: HttpURLConnection? = null
        return try {
            connection = openConnection2(request)
            val log = DebugLog.isEnabled()
            if (log) {
                // runCatching means a failure while formatting the body or headers is only
                // printed, and the request still goes ahead.
                runCatching {
                    val body = DebugLog.formatBody(request.body)
                    DebugLog.log(
                        StringBuilder("\u250c\u2500\u2500\u2500\u2500\u2500\u2500 Request \u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n")
                            .apply {
                                append("URL: ")
                                append(request.url)
                                append("\n\n")
                                append("Method: @")
                                append(request.method)
                                append("\n\n")
                                append("Headers:\n")
                                // Values of headers that HeaderFilter flags are masked, so
                                // credentials do not reach the log.
                                append(request.formatHeaders())
                                append("\nBody:\n")
                                append(body)
                                append("\n\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
                            }.toString()
                    )
                }.onFailure {
                    it.printStackTrace()
                }
            }
            // If openConnection2 already wrote a body, the connection is open and this call is
            // ignored; for GET or bodiless requests the connection opens here.
            connection.connect()
            converter.convert(connection, type)
        } catch (e: Exception) {
            // localizedMessage is used first; message is the fallback when it is null.
            MonitorResult.Error(
                MonitorException(
                    message = "Request Error: ${e.localizedMessage ?: e.message}",
                    cause = e
                )
            )
        } finally {
            // Runs only after convert has returned, so the converter has to finish reading the
            // response before it returns.
            connection?.disconnect()
        }
    }

    private fun openConnection2(request: Request2): HttpURLConnection {
        val targetUrl = request.url
        val connection =
            FirebasePerfUrlConnection.instrument(URL(targetUrl).openConnection()) as HttpURLConnection
        connection.apply {
            // 30 seconds becomes 30000 ms, used for both the connect and the read timeout.
            connectTimeout = 30.seconds.inWholeMilliseconds.toInt()
            readTimeout = 30.seconds.inWholeMilliseconds.toInt()
            requestMethod = request.method.name
            doInput = true
            request.headers?.forEach { header ->
                setRequestProperty(header.name, header.value)
            }
            // A GET never sends a body, even if one was set, and an empty body leaves doOutput
            // off.
            if (request.method != Request2.Method2.GET) {
                if (request.body.isNotEmpty()) {
                    doOutput = true
                    try {
                        // doOutput must be set before this; getting outputStream opens the
                        // connection.
                        outputStream.use {
                            BufferedWriter(OutputStreamWriter(it, "UTF-8")).use { writer ->
                                writer.write(request.body)
                                writer.flush()
                            }
                        }
                    } catch (e: Exception) {
                        // The connection is dropped here because execute has not received it yet,
                        // so its finally block would see null.
                        disconnect()
                        throw e
                    }
                }
            }
        }
        return connection
    }
}
