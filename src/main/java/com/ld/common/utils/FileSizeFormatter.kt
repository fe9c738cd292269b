package com.ld.common.utils

import android.content.Context

/** File names and the app's cache as the settings and arcade screens show them. */
object FileSizeFormatter {
    /** The key a downloaded file's saved details go under: its name without the extension. */
    fun toKey(fileName: String): String = FileUtils.removeExtension(fileName)

    fun clearCache(context: Context) = FileUtils.clearAppCache(context)
}
