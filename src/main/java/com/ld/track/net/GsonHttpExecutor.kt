package com.ld.track.net

import com.google.gson.Gson
import com.ld.track.result.Result2
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.util.zip.GZIPInputStream

/**
 * Reads a finished connection: a 2xx body (gzip or plain) parsed into the given type, else an
 * ApiException2 with the HTTP code.
 */
class GsonHttpExecutor(private val gson: Gson) {
    fun <T> parse(connection: HttpURLConnection, type: Type): Result2<T> {
        val code = connection.responseCode
        if (code !in 200..299) {
            return Result2.Error(ApiException2(code, "HTTP $code ${connection.responseMessage ?: ""}"))
        }
        val stream = connection.inputStream.let {
            if ("gzip".equals(connection.contentEncoding, ignoreCase = true)) GZIPInputStream(it) else it
        }
        val text = stream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        return Result2.Success(gson.fromJson<T>(text, type))
    }
}
