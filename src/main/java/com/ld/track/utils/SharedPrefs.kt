/*
 * Wraps one private SharedPreferences file, opened by name, with string put, get and remove;
 * writes use apply, so they are saved asynchronously.
 */
package com.ld.track.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * A named SharedPreferences file.
 */
class SharedPrefs private constructor(private val prefs: SharedPreferences) {
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    /**
     * Returns null when the key is absent.
     */
    fun getString(key: String): String? = prefs.getString(key, null)

    fun remove(key: String) = prefs.edit().remove(key).apply()

    companion object {
        @JvmStatic
        fun create(context: Context, name: String) = SharedPrefs(context.getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
