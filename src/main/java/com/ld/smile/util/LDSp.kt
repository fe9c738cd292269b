/*
 * Instances are cached by name alone, so a later call with another mode gets the first instance.
 */
package com.ld.smile.util

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreferences by file name ("ld_sp" by default), one instance per name.
 */
class LDSp private constructor(private val sp: SharedPreferences) {

    /**
     * A missing key reads as the empty string rather than null.
     */
    fun getString(key: String): String = sp.getString(key, "") ?: ""

    fun getString(key: String, default: String?): String? = sp.getString(key, default)

    fun getBoolean(key: String, default: Boolean): Boolean = sp.getBoolean(key, default)

    /**
     * Writes go out asynchronously through apply; a null value removes the key, as
     * SharedPreferences treats it.
     */
    fun put(key: String, value: String?) = sp.edit().putString(key, value).apply()

    fun put(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun remove(key: String) = sp.edit().remove(key).apply()

    fun clear() = sp.edit().clear().apply()

    companion object {
        private val instances = HashMap<String, LDSp>()

        @JvmStatic
        @JvmOverloads
        @Synchronized
        fun getInstance(context: Context, name: String = "ld_sp", mode: Int = Context.MODE_PRIVATE): LDSp =
            instances.getOrPut(name) { LDSp(context.getSharedPreferences(name, mode)) }
    }
}
