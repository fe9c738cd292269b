package com.ld.ldownload.core

import java.util.concurrent.ConcurrentHashMap
import app.download2.BaseDownloadTask

/** 使用ConcurrentHashMap 不需要手动加锁，线程安全 */

class TaskMap : ConcurrentHashMap<String, BaseDownloadTask>() {

    /**
     * An absent key is ignored; remove does not throw for it.
     */
    fun  removeTask(key: String) {
        remove(key)
    }
}
