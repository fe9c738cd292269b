package com.ld.common.utils

import android.content.Context
import com.blankj.utilcode.util.Utils
import java.io.File

/** Text files in the app's private files folder, and the app's cache. */
object FileUtils {
    @JvmStatic
    val instance: FileUtils get() = this

    /** The text of the file [name]; null when it is missing or can't be read. */
    fun readFile(name: String): String? = runCatching { File(Utils.getApp().filesDir, name).readText() }.getOrNull()

    /** Replaces the file [name] with [content]; a failed write leaves nothing behind but a log. */
    fun writeFile(name: String, content: String) {
        runCatching { File(Utils.getApp().filesDir, name).writeText(content) }
            .onFailure { LogUtils.error("FileUtils", "write $name failed: ${it.message}") }
    }

    fun removeExtension(name: String) = name.substringBeforeLast('.')

    /** The most recently changed file in [dir]; null when it is missing or holds no file. */
    fun findLatestFile(dir: File?): File? = dir?.listFiles()?.filter { it.isFile }?.maxByOrNull { it.lastModified() }

    fun findLatestFile(dir: String): File? = findLatestFile(File(dir))

    /** Empties the app's internal and external cache folders. */
    fun clearAppCache(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}
