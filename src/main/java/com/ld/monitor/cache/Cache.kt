/*
 * Contract for a key-value store of beans and strings; its lookups may return null.
 */
package com.ld.monitor.cache

/**
 * Beans kept as strings by key.
 */
abstract class Cache {
    abstract fun <T> put(key: String, bean: T?)

    abstract fun <T> get(key: String, clazz: Class<T>): T?

    abstract fun putString(key: String, value: String)

    abstract fun getString(key: String): String?

    abstract fun remove(key: String)
}
