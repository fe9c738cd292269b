/*
 * Turns objects and lists into JSON text and back with the shared Gson, leaving raw string storage
 * to subclasses through putString and getString.
 */
package com.ld.track.storage

import com.google.gson.Gson
import com.ld.track.net.GsonHolder
import java.lang.reflect.Type

internal abstract class GsonStore : BaseStore() {
    private var gson: Gson = GsonHolder.getInstance().gson

    override fun <T> putObject(key: String, value: T) {
        // A null value writes nothing, so any entry already under the key stays as it was.
        if (value == null) {
            return
        }
        putString(key, gson.toJson(value))
    }

    override fun <T> getObject(key: String, c: Class<T>): T? {
        // Missing, blank or unparsable text all yield null, and parse errors are printed rather
        // than thrown.
        try {
            val value = getString(key)
            if (value.isNullOrBlank()) {
                return null
            }
            return gson.fromJson(value, c)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun <T> putList(key: String, list: List<T>) {
        // An empty list writes nothing, so a list stored earlier under this key is still read
        // back.
        if (list.isEmpty()) {
            return
        }
        putString(key, gson.toJson(list))
    }

    override fun <T> getObjectByType(key: String, type: Type): T? {
        try {
            val value = getString(key)
            if (value.isNullOrBlank()) {
                return null
            }
            return gson.fromJson(value, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
