/*
 * Stores JSON strings in a PrefStore named ld_pref, keying each entry by the MD5 hash of the
 * caller's key.
 */
package com.ld.monitor.cache

import com.ld.monitor.LDMonitor
import com.ld.monitor.digest.Md5Hasher
import com.ld.monitor.digest.PrefStore

class SharedPrefsCache : JsonCache() {

    private val prefs = PrefStore.create(LDMonitor.getApp(), "ld_pref")

    override fun putString(key: String, value: String) {
        // A blank key or a blank value is ignored without notice.
        if (key.isNotBlank() && value.isNotBlank()) {
            prefs.put(Md5Hasher.hashString(key), value)
        }
    }

    override fun getString(key: String): String? {
        // A blank key returns an empty string, which JsonCache.get treats as absent.
        return if (key.isBlank()) {
            ""
        } else {
            prefs.get(Md5Hasher.hashString(key))
        }
    }

    override fun remove(key: String) {
        prefs.remove(Md5Hasher.hashString(key))
    }

}
