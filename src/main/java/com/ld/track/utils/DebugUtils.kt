package com.ld.track.utils

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

/**
 * The track module's log (tag LDTrack), on only when LDTrackConfig.debugLogEnabled is set;
 * exceptions are always logged.
 */
object DebugUtils {
    private const val TAG = "LDTrack"

    @Volatile
    private var enabled = false

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun log(message: String) {
        if (enabled) Log.d(TAG, message)
    }

    @JvmStatic
    fun logException(e: Throwable) {
        Log.e(TAG, Log.getStackTraceString(e))
    }

    @JvmStatic
    fun printStackTrace(e: Throwable) = logException(e)

    /** The body indented when it is JSON, as it is otherwise. */
    @JvmStatic
    fun formatBody(body: String): String = runCatching {
        if (body.trimStart().startsWith("[")) JSONArray(body).toString(2) else JSONObject(body).toString(2)
    }.getOrDefault(body)
}
