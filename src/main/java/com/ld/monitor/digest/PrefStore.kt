package com.ld.monitor.digest

import android.content.Context
import android.content.SharedPreferences

/**
 * A named SharedPreferences file of strings.
 */
class PrefStore private constructor(private val prefs: SharedPreferences) {
    /**
     * apply writes to disk in the background, but a get right after it already sees the new value.
     */
    fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()

    /**
     * Null when the key is absent.
     */
    fun get(key: String): String? = prefs.getString(key, null)

    fun remove(key: String) = prefs.edit().remove(key).apply()

    companion object {
        @JvmStatic
        fun create(context: Context, name: String) = PrefStore(context.getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
