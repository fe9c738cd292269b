/*
 * Maps string keys to download tasks; removeTask drops a key whether or not it exists.
 */
package com.ld.ldownload.core

import java.util.concurrent.ConcurrentHashMap
import app.download.DownloadTask2

/** 使用ConcurrentHashMap 不需要手动加锁，线程安全 */

class TaskMap : ConcurrentHashMap<String, DownloadTask2>() {

    fun  removeTask(key: String) {
        remove(key)
    }
}
