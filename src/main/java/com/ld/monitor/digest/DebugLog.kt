package com.ld.monitor.digest

import android.util.Log
import org.json.JSONObject

/**
 * The monitor's log (tag LDMonitor): debug lines only in debug mode (LDMonitorSetting), errors
 * always.
 */
object DebugLog {
    private const val TAG = "LDMonitor"

    /**
     * Volatile, so setEnabled on one thread takes effect for log calls on other threads.
     */
    @Volatile
    private var enabled = false

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun log(message: String?) {
        // A null message is logged as the text "null".
        if (enabled) Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun debug(message: String?) = log(message)

    @JvmStatic
    fun logInfo(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun logError(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun logException(e: Throwable) {
        Log.e(TAG, Log.getStackTraceString(e))
    }

    /**
     * Pretty-prints a JSON object with an indent of 2. Anything JSONObject cannot parse, such as a
     * JSON array or plain text, comes back unchanged.
     */
    @JvmStatic
    fun formatBody(body: String): String = runCatching { JSONObject(body).toString(2) }.getOrDefault(body)
}
