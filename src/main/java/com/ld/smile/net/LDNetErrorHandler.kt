package com.ld.smile.net

import com.ld.smile.internal.LDException
import com.ld.smile.track.events.TrackReporter
import com.ld.smile.util.LDLog
import org.json.JSONObject
import retrofit2.Call
import retrofit2.HttpException
import java.io.IOException

/**
 * Turns whatever a request failed with into the LDException its callback gets.
 */
object LDNetErrorHandler {
    @JvmStatic
    fun onError(t: Throwable): LDException = when (t) {
        is LDException -> t
        is HttpException -> LDException(t.code(), t.message())
        is IOException -> LDException(-1, "network error: ${t.message}")
        else -> LDException(t)
    }

    @JvmStatic
    fun onError(call: Call<*>, t: Throwable): LDException = onError(t).also { logFailInfo(call, it) }

    /** Logs the failed request and reports it as an "sdk_exception" event. */
    @JvmStatic
    fun logFailInfo(call: Call<*>, e: LDException) {
        val url = call.request().url.toString()
        LDLog.e("request fail: $url -> $e")
        TrackReporter.reportException(e, JSONObject().put("url", url))
    }
}
