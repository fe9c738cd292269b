package com.ld.monitor.net

import com.google.gson.Gson
import com.ld.monitor.result.MonitorResult
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.util.zip.GZIPInputStream

/**
 * Reads a finished connection: a 2xx body (gzip or plain) parsed into the given type, else a
 * MonitorException with the HTTP code.
 */
class ResponseConverter(private val gson: Gson) {
    fun <T> convert(connection: HttpURLConnection, type: Type): MonitorResult<T> {
        val code = connection.responseCode
        if (code !in 200..299) {
            return MonitorResult.Error(MonitorException(code, "HTTP $code ${connection.responseMessage ?: ""}"))
        }
        val stream = connection.inputStream.let {
            if ("gzip".equals(connection.contentEncoding, ignoreCase = true)) GZIPInputStream(it) else it
        }
        val text = stream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        return MonitorResult.Success(gson.fromJson<T>(text, type))
    }
}
