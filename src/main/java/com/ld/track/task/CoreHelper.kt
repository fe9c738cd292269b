/*
 * Passes public tracking calls on to TrackDispatcher, catching and logging any exception so
 * callers never see one. Events are wrapped in a Runnable and added to TaskQueue, not handled
 * inline. CoreHelper also keeps the event whitelist: setCurrentList builds the allowed event keys
 * and a map from each key to its allowed attribute names, optionally mirroring the list to
 * BaseStore, and loadCurrentConfig restores it from BaseStore. Until a non-empty list is set, both
 * validity checks return false.
 */
package com.ld.track.task

import com.google.gson.reflect.TypeToken
import com.ld.track.LDEventConfig
import com.ld.track.config.TrackEvent
import com.ld.track.storage.BaseStore
import com.ld.track.utils.DebugUtils
import java.util.concurrent.ConcurrentHashMap
import rf.ExposedApi

/**
 * 核心处理类
 */
internal class CoreHelper private constructor() {
    /**
     * Both are replaced with new objects by setCurrentList and stay null until then.
     */
    private var eventNameList: List<String>? = null
    private var eventKeyMapField: ConcurrentHashMap<String, List<String>>? = null

    companion object {
        const val KEY_CONFIG_INFO = "key_config_info"
        const val OS = "ANDROID"

        /**
         * getInstance is synchronized, so only one instance is created even with concurrent first
         * calls.
         */
        @Volatile
        private var instance: CoreHelper? = null

        @JvmStatic
        @ExposedApi
        @Synchronized
        fun getInstance(): CoreHelper {
            if (instance == null) {
                instance = CoreHelper()
            }
            return instance!!
        }

    }

    fun login(userId: String, userName: String?) {
        try {
            TrackDispatcher.getInstance().login(userId, userName)
        } catch (exception: Exception) {
            DebugUtils.logException(exception)
        }
    }

    fun logout() {
        try {
            TrackDispatcher.getInstance().logout()
        } catch (exception: Exception) {
            DebugUtils.logException(exception)
        }
    }

    /**
     * 添加任务
     * @param runnable [Runnable]
     */
    fun addTask(runnable: Runnable) {
        try {
            val queue: TaskQueue = TaskQueue.getInstance()
            queue.addTask(runnable)
        } catch (exception: Exception) {
            DebugUtils.logException(exception)
        }
    }

    fun trackEvent(event: TrackEvent) {
        // The handler runs when TaskQueue runs this Runnable, so it needs its own try; the catch
        // in addTask only covers enqueueing.
        addTask {
            try {
                TrackDispatcher
                    .getInstance()
                    .getEventHandler()
                    .handle(event)
            } catch (exception: Exception) {
                DebugUtils.logException(exception)
            }
        }
    }

    /**
     * 根据事件名称，判断该事件能不能上报
     */
    fun isEventNameValid(eventName: String): Boolean {
        // A null list, meaning no config has been set, reports every name as invalid.
        return eventNameList?.contains(eventName) == true
    }

    /**
     * 检查属性，判断属性能不能上传
     * @param eventKey 事件的 key
     * @param propertyKey 属性的 key
     */
    fun isPropertiesValid(eventKey: String, propertyKey: String): Boolean {
        // False when the map is unset or has no entry for the key; with attributes [a, b] for a
        // key, "a" passes and "c" fails.
        return eventKeyMapField?.get(eventKey)?.contains(propertyKey) == true
    }

    /**
     * 设置配置列表
     * @param list 配置集合
     */
    fun setCurrentList(list: List<LDEventConfig>?, writeToCache: Boolean) {
        // A null or empty list keeps the current in-memory whitelist, yet with writeToCache it
        // still removes the stored copy.
        if (list != null && list.isNotEmpty()) {
            eventNameList = list.map { it.eventKey }
            val map = ConcurrentHashMap<String, List<String>>()
            list.forEach { map[it.eventKey] = it.eventAttributes }
            this@CoreHelper.eventKeyMapField = map
            DebugUtils.log("writeToCache: $writeToCache , eventKeyMap = $eventKeyMapField")
        }
        if (writeToCache) {
            if (list != null && list.isNotEmpty()) {
                // 添加或更新配置
                BaseStore.getInstance().putList(KEY_CONFIG_INFO, list)
            } else {
                // 移除配置
                BaseStore.getInstance().remove(KEY_CONFIG_INFO)
            }
        }
    }

    /**
     * 加载缓存中的配置
     */
    fun loadCurrentConfig(): List<LDEventConfig>? {
        val configInfo = BaseStore.getInstance()
            .getObjectByType<Any>(KEY_CONFIG_INFO, object : TypeToken<List<LDEventConfig>>() {}.type)
        if (configInfo != null && configInfo is List<*>) {
            val result = configInfo as List<LDEventConfig>
            if (result.isNotEmpty()) {
                DebugUtils.log("load local config : $result")
                // writeToCache is false so the list just read is not written back to the store.
                setCurrentList(result, writeToCache = false)
            }
        }
        // Returns the stored list even when it is empty, or null when nothing is stored or the
        // value is not a list.
        return configInfo as? List<LDEventConfig>
    }
    fun deleteAll() {
        try {
            TrackDispatcher.getInstance().deleteAll()
        } catch (exception: Exception) {
            DebugUtils.logException(exception)
        }
    }
}
