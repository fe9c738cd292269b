/*
 * Before initialize, getInstance is null and LDLog's lines reach only the system log.
 */
package com.ld.smile.util

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The SDK's log file (files/ldsdk/ld_sdk.log): LDLog appends to it on the log thread, and it is
 * what LDSdk.getLogFile hands out for upload.
 */
class LogFileUtils private constructor(private val file: File) {
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT)

    /**
     * Null until the first append has created the file, or after deleteLogFile has run.
     */
    fun getLogFile(): File? = file.takeIf { it.exists() }

    fun deleteLogFile() {
        LogThreadManager.newInstance().addExecuteTask { file.delete() }
    }

    fun append(text: String) {
        // The timestamp is taken at call time, not at write time; the lock guards
        // SimpleDateFormat, which is not thread-safe.
        val line = synchronized(format) { format.format(Date()) } + " " + text + "\n"
        LogThreadManager.newInstance().addExecuteTask {
            runCatching {
                // The directory is made on each write, since initialize does not create it; write
                // failures are dropped.
                file.parentFile?.mkdirs()
                file.appendText(line)
            }
        }
    }

    companion object {
        @Volatile
        private var instance: LogFileUtils? = null

        @JvmStatic
        fun initialize(context: Context) {
            instance = LogFileUtils(File(File(context.filesDir, "ldsdk"), "ld_sdk.log"))
        }

        @JvmStatic
        fun getInstance(): LogFileUtils? = instance
    }
}
