/*
 * Turns typed puts and gets into JSON strings using the shared Gson from NetConfig, and leaves it
 * to subclasses to store those strings.
 */
package com.ld.monitor.cache

import com.google.gson.Gson
import com.ld.monitor.net.NetConfig

/**
 * 实现 JsonCache 要注意, json 缓存的 key 不能与其他类一样
 */
abstract class JsonCache : Cache() {

    private var gson: Gson = NetConfig.instance().gson()

    /**
     * A null bean is dropped, so put never clears an existing entry.
     */
    override fun <T> put(key: String, bean: T?) {
        if (bean == null) {
            return
        }
        val json = gson.toJson(bean)
        putString(key, json)
    }

    /**
     * A blank or missing string returns null, and so does any parse failure.
     */
    override fun <T> get(key: String, clazz: Class<T>): T? {
        return try {
            val t = getString(key)
            if (t.isNullOrBlank()) {
                null
            } else gson.fromJson(t, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
