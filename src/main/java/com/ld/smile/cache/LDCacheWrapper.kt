/*
 * Converts objects to and from JSON with one Gson instance and leaves the storage of the JSON
 * strings to subclasses through loadJson and saveJson, keyed by the caller's key. Loads return
 * null when the stored JSON is null or blank and when reading or parsing throws any exception;
 * saves skip null objects and empty lists.
 */
package com.ld.smile.cache

import com.google.gson.Gson
import com.ld.smile.net.ApiServiceFactory
import java.lang.reflect.Type

/**
 * @Description 缓存统一管理代理类
 */

abstract class LDCacheWrapper : LDCache() {

    private var mGson: Gson

    init {
        ApiServiceFactory.HttpClientHolder.init()
        mGson = ApiServiceFactory.createGson()
    }

    override fun <T> load(
        key: String,
        timeout: Long,
        clazz: Class<T>
    ): T? {
        try {
            val json = loadJson(key, timeout)
            return if (!json.isNullOrBlank()) {
                // A Class loses generic arguments, so lists and other generic values go through
                // loadList with a full Type instead.
                mGson.fromJson(json, clazz)
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun <T> loadList(
        key: String,
        timeout: Long,
        type: Type
    ): T? {
        try {
            val json = loadJson(key, timeout)
            return if (!json.isNullOrBlank()) {
                mGson.fromJson(json, type)
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun <T> save(key: String, obj: T) {
        if (obj == null) return
        val json: String = mGson.toJson(obj)
        saveJson(key, json)
    }

    override fun <T> saveList(key: String, objList: List<T>) {
        // An empty list is never written, so any list already stored under this key is left as it
        // was.
        if (objList.isEmpty()) return
        val json: String = mGson.toJson(objList)
        saveJson(key, json)
    }
}
