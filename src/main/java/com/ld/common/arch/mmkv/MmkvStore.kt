/*
 * Forwards each read and write to the AppSettings singleton, looked up on every access, and is
 * reached through one shared instance from Kotlin and Java alike.
 */
package com.ld.common.arch.mmkv

import settings.AppSettings

/**
 * The key-value store under its MMKV-era name: the same store as [AppSettings].
 */
class MmkvStore private constructor() {
    private val settings get() = AppSettings.getInstance()

    fun putBoolean(key: String, value: Boolean) = settings.putBoolean(key, value)

    fun getBoolean(key: String, defaultValue: Boolean = false) = settings.getBoolean(key, defaultValue)

    /**
     * Copies the stored list into a new mutable list; a missing key gives null.
     */
    fun getStringList(key: String): MutableList<String>? = settings.getList<String>(key)?.toMutableList()

    fun putStringList(key: String, list: List<String>) = settings.putList(key, list)

    fun updateStringList(key: String, list: List<String>) = putStringList(key, list)

    companion object {
        @get:JvmName("instance")
        val instance = MmkvStore()

        @JvmStatic
        fun getInstance() = instance
    }
}
