/*
 * Defines the storage operations the tracker uses and hands out one shared store, created as a
 * PrefStore on the first getInstance call.
 */
package com.ld.track.storage

import rf.ExposedApi
import java.lang.reflect.Type

internal abstract class BaseStore : Store {

    companion object {
        @Volatile
        private var instance: BaseStore? = null

        @JvmStatic
        @ExposedApi
        fun getInstance(): BaseStore {
            // The volatile field lets later callers skip the lock, and the second check inside it
            // stops two threads from each creating a store.
            if (instance == null) {
                synchronized(BaseStore::class.java) {
                    if (instance == null) {
                        instance = PrefStore()
                    }
                }
            }
            return instance!!
        }
    }

    abstract fun <T> getObject(key: String, c: Class<T>): T?
    abstract fun <T> getObjectByType(key: String, type: Type): T?
    abstract fun <T> putObject(key: String, value: T)
    abstract fun <T> putList(key: String, list: List<T>)
}
