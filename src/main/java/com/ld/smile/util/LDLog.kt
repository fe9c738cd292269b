package com.ld.smile.util

import android.util.Log
import com.ld.smile.LDConst

/**
 * The SDK's log, under the tag LD_LOG; each line is also kept in the log file (LogFileUtils) once
 * the SDK has set it up.
 */
object LDLog {
    @JvmStatic
    @JvmOverloads
    fun e(message: Any?, t: Throwable? = null) {
        log(Log.ERROR, if (t == null) text(message) else text(message) + "\n" + Log.getStackTraceString(t))
    }

    @JvmStatic
    fun w(message: Any?) = log(Log.WARN, text(message))

    @JvmStatic
    fun i(message: Any?) = log(Log.INFO, text(message))

    @JvmStatic
    fun d(message: Any?) = log(Log.DEBUG, text(message))

    @JvmStatic
    fun logThrowable2Local(t: Throwable) = log(Log.ERROR, Log.getStackTraceString(t))

    private fun log(priority: Int, text: String) {
        Log.println(priority, LDConst.TAG, text)
        LogFileUtils.getInstance()?.append(text)
    }

    private fun text(message: Any?): String =
        if (message is Throwable) Log.getStackTraceString(message) else message.toString()
}
