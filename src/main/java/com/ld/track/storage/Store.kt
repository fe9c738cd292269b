package com.ld.track.storage

/**
 * A key-value store of strings.
 */
internal interface Store {
    fun putString(key: String, value: String)

    fun getString(key: String): String?

    fun remove(key: String)
}
