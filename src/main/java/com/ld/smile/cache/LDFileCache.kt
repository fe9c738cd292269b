/*
 * Keeps each JSON string in a file cache named by the MD5 of its key and passes the timeout to the
 * file loader. A blank key loads as an empty string, which the wrapper treats as nothing stored;
 * blank keys or blank JSON are not saved.
 */
package com.ld.smile.cache

import com.ld.smile.util.LDFileCacheUtils
import com.ld.smile.util.LDUtil

/**
 * @Description 文件缓存
 */
class LDFileCache : LDCacheWrapper() {

    override fun loadJson(key: String, timeout: Long): String? {
        return if (key.isBlank()) "" else {
            LDFileCacheUtils.loadJsonFromCache(LDUtil.md5(key), timeout)
        }
    }

    override fun saveJson(key: String, json: String) {
        if (key.isBlank() || json.isBlank()) return
        LDFileCacheUtils.saveToCache(LDUtil.md5(key), json)
    }

    override fun clear(key: String) {
        LDFileCacheUtils.clearCache(LDUtil.md5(key))
    }

    override fun clearAll() {
        LDFileCacheUtils.clearCacheDir()
    }
}
