/*
 * Keeps JSON strings in the "ld_pref" preferences store, opened in private mode, under the MD5 of
 * each key. The timeout is not used here, unlike in the file cache. Blank keys load as an empty
 * string, and blank keys or blank JSON are skipped on save.
 */
package com.ld.smile.cache

import android.content.Context
import com.ld.smile.util.LDSp
import com.ld.smile.util.LDUtil

/**
 * @Description SharedPreferences缓存
 */
class LDPrefCache(context: Context) : LDCacheWrapper() {

    private var preferences: LDSp = LDSp.getInstance(context, "ld_pref", Context.MODE_PRIVATE)

    override fun loadJson(key: String, timeout: Long): String? {
        return if (key.isBlank()) "" else {
            preferences.getString(LDUtil.md5(key), null)
        }
    }

    override fun saveJson(key: String, json: String) {
        if (key.isBlank() || json.isBlank()) return
        preferences.put(LDUtil.md5(key), json)
    }

    override fun clear(key: String) {
        preferences.remove(LDUtil.md5(key))
    }

    override fun clearAll() {
        preferences.clear()
    }
}
