/*
 * Keeps strings in the app's "ld_pref" shared preferences, filed under the MD5 hex of the caller's
 * key rather than the key itself.
 */
package com.ld.track.storage

import com.ld.track.LDTrack
import com.ld.track.utils.SharedPrefs
import com.ld.track.utils.TrackUtils

/**
 * sharedpreference存储
 */
internal class PrefStore : GsonStore() {
    private var prefs: SharedPrefs = SharedPrefs.create(LDTrack.app, "ld_pref")
    override fun putString(key: String, value: String) {
        // A blank key or value is dropped without any write.
        if (key.isBlank() || value.isBlank()) {
            return
        }
        prefs.putString(TrackUtils.md5(key), value)
    }

    override fun getString(key: String): String? {
        if (key.isBlank()) {
            return ""
        }
        return prefs.getString(TrackUtils.md5(key))
    }

    override fun remove(key: String) {
        prefs.remove(TrackUtils.md5(key))
    }
}
