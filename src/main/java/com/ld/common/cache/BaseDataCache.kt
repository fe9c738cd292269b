/*
 * Keeps one value of type T in memory and mirrors it as JSON in either the MMKV-backed AppSettings
 * or an internal file, as chosen by the subclass through getStoragePath and keyed by getKey.
 * getOrLoad reads and parses the stored JSON at most once per instance, using getType for the
 * generic type. saveValue updates memory and storage together, so reads after a save do not touch
 * storage.
 */
package com.ld.common.cache

import com.blankj.utilcode.util.GsonUtils
import com.ld.common.utils.FileUtils
import settings.AppSettings
import java.lang.reflect.Type

/**
 * 通用数据缓存基类 - 支持MMKV和文件存储两种方式
 *
 * @param T 缓存的数据类型
 */
abstract class BaseDataCache<T> {

    /**
     * 缓存值，用于保存已加载的数据
     */
    var cachedValue: T? = null

    /**
     * 是否已尝试从本地加载
     */
    var loadAttempted: Boolean = false

    /**
     * 获取缓存数据，如果缓存为空且尚未尝试加载，则从本地加载一次
     * 
     * @return 缓存的数据，若未找到或加载失败返回null
     */
    fun getOrLoad(): T? {
        // Once a load has been tried, a failed or empty result stays null until saveValue is
        // called, and storage is not read again.
        if (loadAttempted || cachedValue != null) return cachedValue
        // Set before parsing so that a throwing parse is not retried on every call.
        loadAttempted = true

        return try {
            cachedValue = GsonUtils.fromJson<T>(readJson(), getType())
            cachedValue
        } catch (e: Throwable) {
            e.printStackTrace()
            // 解析失败时清空本地存储的内容
            writeJson("")
            null
        }
    }

    /**
     * 获取存储路径的key
     * 
     * @return 存储key
     */
    abstract fun getKey(): String

    /**
     * 获取存储类型
     * 
     * @return 存储类型：MMKV或文件存储
     */
    abstract fun getStoragePath(): StoragePath

    /**
     * 保存数据到缓存和本地存储
     * 
     * @param value 要保存的数据
     */
    fun saveValue(value: T) {
        cachedValue = value
        writeJson(GsonUtils.toJson(value))
    }

    /**
     * 从本地读取JSON字符串
     * 
     * @return JSON字符串
     */
    fun readJson(): String {
        return when (getStoragePath()) {
            StoragePath.MMKV -> AppSettings.getInstance().getString(getKey()) ?: ""
            StoragePath.DATA_DATA -> FileUtils.instance.readFile(getKey()) ?: ""
        }
    }

    /**
     * 将JSON字符串写入本地存储
     * 
     * @param json 要写入的JSON字符串
     */
    fun writeJson(json: String) {
        when (getStoragePath()) {
            StoragePath.MMKV -> AppSettings.getInstance().putString(getKey(), json)
            StoragePath.DATA_DATA -> FileUtils.instance.writeFile(getKey(), json)
        }
    }

    /**
     * 获取泛型类型
     * 子类必须实现此方法以提供正确的泛型支持
     * 
     * @return 类型Type
     */
    abstract fun getType(): Type

    /**
     * 存储路径类型
     */
    enum class StoragePath {
        MMKV,      // 使用MMKV存储
        DATA_DATA  // 使用应用内部存储
    }
}
