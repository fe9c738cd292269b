package com.ld.smile.cache

import com.ld.smile.LDApi
import rf.ExposedApi
import java.lang.reflect.Type

/**
 * @Description 缓存统一管理类
 */
abstract class LDCache : ICache {

    companion object {

        @Volatile
        private var mCache: LDCache? = null

        @JvmStatic
        @ExposedApi
        fun getInstance(): LDCache? {
            // Double-checked locking: the volatile field lets later calls skip the lock once an
            // instance is set.
            if (mCache == null) {
                synchronized(LDCache::class.java) {
                    if (mCache == null) {
                        // If LDApi returns null, mCache stays null, and every later call retries
                        // under the lock, so callers must handle null.
                        mCache = LDApi.getInstance().getLDCache()
                    }
                }
            }
            return mCache
        }
    }

    /**
     * 返回单个对象
     *
     * @param clazz 返回对象的Class
     * @return 反序列化后的对象
     */
    abstract fun <T> load(key: String, timeout: Long, clazz: Class<T>): T?

    /**
     * 返回对象列表
     *
     * @param type 返回列表对象的Type
     * @return 反序列化后的对象
     */
    abstract fun <T> loadList(key: String, timeout: Long, type: Type): T?

    /**
     * 保存对象
     *
     * @param key 缓存key
     * @param obj 要保存的对象
     */
    abstract fun <T> save(key: String, obj: T)

    /**
     * 保存对象列表
     *
     * @param key 缓存key
     * @param objList 要保存的对象列表
     */
    abstract fun <T> saveList(key: String, objList: List<T>)
}
