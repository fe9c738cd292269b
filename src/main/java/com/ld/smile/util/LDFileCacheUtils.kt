/*
 * Until initialize sets the directory, loads return null and saves and clears do nothing.
 */
package com.ld.smile.util

import android.content.Context
import com.ld.smile.LDConst
import java.io.File

/**
 * One file per key under cacheDir/ldsdk; an entry older than the given max age (ms) reads as a
 * miss.
 */
object LDFileCacheUtils {
    private var dir: File? = null

    @JvmStatic
    fun initialize(context: Context) {
        dir = File(context.cacheDir, LDConst.DEFAULT_CACHE_DIR_NAME).apply { mkdirs() }
    }

    @JvmStatic
    fun loadJsonFromCache(name: String, maxAge: Long): String? {
        val file = dir?.let { File(it, name) } ?: return null
        if (!file.exists()) return null
        // Long.MAX_VALUE means no expiry. With maxAge 60000, a file written 90000 ms ago is a
        // miss, while one written exactly 60000 ms ago still counts as fresh.
        if (maxAge < Long.MAX_VALUE && System.currentTimeMillis() - file.lastModified() > maxAge) return null
        return runCatching { file.readText() }.getOrNull()
    }

    @JvmStatic
    fun saveToCache(name: String, json: String) {
        // Write failures are swallowed, so a save can fail silently.
        dir?.let { runCatching { File(it, name).writeText(json) } }
    }

    @JvmStatic
    fun clearCache(name: String) {
        dir?.let { File(it, name).delete() }
    }

    @JvmStatic
    fun clearCacheDir() {
        dir?.listFiles()?.forEach { it.delete() }
    }
}
