/*
 * Keeps an in-memory, process-wide map from file path plus length to an uploaded URL. Because it
 * is a ConcurrentHashMap, SDK callback threads and coroutines can read and write it at once. A
 * file whose content changes but whose length stays the same still matches its old entry.
 */
package com.ld.common.upload

import com.ld.common.utils.LogUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object UploadCache {
    const val TAG = "OssUploadCache"
    
    // 用于存储已上传的文件缓存 key为缓存的键（path + size）, value为上传后的文件URL
    private val urlCache = ConcurrentHashMap<String, String>()

    fun isCached(file: File): Boolean {
        val path = file.absolutePath
        // File.length() returns 0 for a missing file, so a missing file gets a key ending in "_0".
        val size = file.length()
        val key = buildCacheKey(path, size)

        return urlCache.containsKey(key)
    }

    fun getCachedUrl(file: File): String? {
        val path = file.absolutePath
        val size = file.length()
        val key = buildCacheKey(path, size)
        
        return urlCache[key]
    }

    fun putCache(file: File, url: String) {
        val path = file.absolutePath
        val size = file.length()
        val key = buildCacheKey(path, size)

        urlCache[key] = url
        LogUtils.debug(TAG, "put cache: $key, url=$url")
    }

    fun removeCache(file: File) {
        val path = file.absolutePath
        val size = file.length()
        val key = buildCacheKey(path, size)

        urlCache.remove(key)
    }

    fun clearCache() {
        urlCache.clear()
    }

    /**
     * For example, path "/data/a.log" with size 2048 gives the key "/data/a.log_2048".
     */
    private fun buildCacheKey(path: String, size: Long): String {
        return "${path}_$size"
    }
}
