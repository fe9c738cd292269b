/*
 * Wraps the app's shared preferences file as a typed store. put chooses the storage form from the
 * value's runtime type, and the generic get chooses the reader from the default's type.
 * Serializable objects become Base64 strings of Java serialization, and other objects become Gson
 * JSON. Reads of objects try Java deserialization first and fall back to Gson. The preferences are
 * fetched on every access, and all writes use apply, which writes to disk in the background.
 */
package settings

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * The app's one key-value store (the settings, cache and flags of every module), kept in the
 * app's shared preferences. Lists are stored as JSON, maps and other objects serialized.
 */
class AppSettings private constructor() {
    /** The current app's preferences (the context keeps them), so a new app, as each test makes, starts afresh. */
    private val prefs: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    /**
     * A missing key returns defaultValue, which is null unless given.
     */
    fun getString(key: String, defaultValue: String? = null): String? = prefs.getString(key, defaultValue)

    /**
     * A null value removes the key, as SharedPreferences treats putString with null as remove.
     */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = prefs.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getInt(key: String, defaultValue: Int = 0): Int = prefs.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getLong(key: String, defaultValue: Long = 0L): Long = prefs.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    /**
     * Stores by the value's type; null removes the key.
     */
    fun put(key: String, value: Any?) {
        // Order matters: String and the boxed numbers are Serializable too, so they must match
        // before the Serializable branch or they would be Base64-encoded. An ArrayList also lands
        // in the Serializable branch, not as JSON; putList stores lists as JSON.
        when (value) {
            null -> prefs.edit().remove(key).apply()
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> prefs.edit().putFloat(key, value).apply()
            is String -> putString(key, value)
            is Serializable -> putString(key, serialize(value))
            else -> putString(key, Gson().toJson(value))
        }
    }

    /**
     * Same as put.
     */
    fun set(key: String, value: Any?) = put(key, value)

    /**
     * Reads a value of the default's type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, defaultValue: T): T = when (defaultValue) {
        is Boolean -> getBoolean(key, defaultValue)
        is Int -> getInt(key, defaultValue)
        is Long -> getLong(key, defaultValue)
        is Float -> prefs.getFloat(key, defaultValue)
        is String -> getString(key, defaultValue)
        else -> getString(key)?.let { text ->
            deserialize(text) ?: defaultValue?.let { runCatching { Gson().fromJson(text, it::class.java) }.getOrNull() }
        } ?: defaultValue
    } as T

    /**
     * Reads an object stored with [put].
     */
    fun get(key: String): Any? = getString(key)?.let {
        // Text that is not Base64 of a serialized object makes deserialize return null. Gson then
        // parses it into maps, lists, strings or doubles, and a parse failure gives null.
        deserialize(it) ?: runCatching { Gson().fromJson(it, Any::class.java) }.getOrNull()
    }

    /**
     * Null when the key is missing or the stored object is not a map.
     */
    fun getMap(key: String): MutableMap<String?, Any?>? {
        @Suppress("UNCHECKED_CAST")
        return get(key) as? MutableMap<String?, Any?>
    }

    /**
     * Copied into a HashMap so the Serializable branch of put stores it. For example, putMap("k",
     * mapOf("a" to 1)) reads back through getMap as {a=1}. A value that is not Serializable makes
     * writeObject throw.
     */
    fun putMap(key: String, map: Map<*, *>?) = put(key, map?.let { HashMap(it) })

    /**
     * Reads only the JSON form written by putList. A missing key gives null, and malformed JSON
     * throws from Gson.
     */
    inline fun <reified T> getList(key: String): List<T>? =
        getString(key)?.let { Gson().fromJson<List<T>>(it, object : TypeToken<List<T>>() {}.type) }

    /**
     * A null list removes the key through putString.
     */
    fun putList(key: String, list: List<*>?) = putString(key, list?.let { Gson().toJson(it) })

    fun saveList(key: String, list: List<*>?) = putList(key, list)

    /**
     * NO_WRAP keeps the encoded object on one line with no line breaks.
     */
    private fun serialize(value: Serializable): String {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * Any failure, whether bad Base64, a non-stream or an unknown class, yields null instead of an
     * exception.
     */
    private fun deserialize(text: String): Any? = runCatching {
        ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use { it.readObject() }
    }.getOrNull()

    companion object {
        // Created on first request; one instance serves every app because prefs is looked up per
        // access.
        private val shared by lazy { AppSettings() }

        @JvmStatic
        fun getInstance(): AppSettings = shared

        @JvmStatic
        fun getSettings(): AppSettings = shared

        @JvmStatic
        fun get(): AppSettings = shared
    }
}
