package com.ld.common.cache

import com.blankj.utilcode.util.GsonUtils
import com.ld.common.utils.FileUtils
import java.lang.reflect.Type

/**
 * 文件存储的列表缓存基类
 * @param T 列表元素类型
 */
abstract class BaseListFileCache<T> {

    /**
     * 缓存的数据，null表示尚未加载
     */
    private var items: MutableList<T>? = null

    /**
     * 在指定位置添加元素
     * @param index 插入位置
     * @param item 要添加的元素
     */
    fun addAt(index:Int,item:T) {
        // add throws IndexOutOfBoundsException if index is outside 0..size, and nothing is saved
        // then.
        val list = getItems()
        list.add(index,item)
        saveItems(list)
    }
    /**
     * 添加元素到列表末尾
     * @param item 要添加的元素
     */
    fun add(item:T) {
        val list = getItems()
        list.add(item)
        saveItems(list)
    }

    /**
     * 获取完整的列表缓存
     * 如果缓存未加载，会尝试从存储中加载
     * @return 缓存列表的副本
     */
    fun getItems():MutableList<T>{
        // Storage is read only while items is null. Any parse failure is swallowed.
        if (items == null) {
            try {
                // 尝试从存储中加载数据
                items = GsonUtils.fromJson<MutableList<T>>(readJson(), getType())
            } catch (ignore: Throwable) {
                // 加载失败时不做任何处理，将使用空列表
            }
        }
        // After an empty or failed load, items becomes an empty list, so storage is not read again
        // for this instance.
        if (items == null) {
            items = mutableListOf()
        }
        // Returns a copy. Changes made to it by callers reach the cache only through saveItems.
        return items!!.toMutableList()
    }

    /**
     * 从文件中读取JSON数据
     * @return JSON字符串
     */
    fun readJson(): String {
        return when (getStoragePath()) {
            StoragePath.DATA_DATA -> {
                FileUtils.instance.readFile(getKey()) ?: ""
            }
        }
    }

    /**
     * 移除指定元素
     * @param item 要移除的元素
     */
    fun remove(item: T) {
        val list = getItems()
        list.remove(item)
        saveItems(list)
    }

    /**
     * 使用条件过滤移除元素
     * @param predicate 过滤条件，返回true的元素将被移除
     */
    fun removeMatching(predicate: (T) -> Boolean) {
        val list = getItems()
        // The whole list is written back even when nothing matched.
        list.removeIf(predicate)
        saveItems(list)
    }

    /**
     * 保存列表到缓存和存储
     * 同时更新内存中的缓存
     * @param list 要保存的列表
     */
    fun saveItems(list:MutableList<T>) {
        // The passed list itself is kept, not a copy. Later changes to it alter items without
        // being written.
        items = list
        writeJson(GsonUtils.toJson(list))
    }

    /**
     * 将JSON写入文件
     * @param json 要写入的JSON字符串
     */
    fun writeJson(json: String) {
        when (getStoragePath()) {
            StoragePath.DATA_DATA -> {
                FileUtils.instance.writeFile(getKey(), json)
            }
        }
    }

    /**
     * 获取存储键名
     * @return 文件存储的键名
     */
    abstract fun getKey(): String
    
    /**
     * 获取列表类型
     * @return 列表的Type对象
     */
    abstract fun getType(): Type

    /**
     * 获取存储路径
     * @return 存储路径类型
     */
    abstract fun getStoragePath(): StoragePath

    /**
     * 存储路径类型枚举
     */
    enum class StoragePath {
        /**
         * 应用私有存储路径
         */
        DATA_DATA
    }
}
