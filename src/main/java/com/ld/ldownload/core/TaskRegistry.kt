package com.ld.ldownload.core

import app.download.DownloadTask2
import app.download2.DownloadConfig2
import kotlinx.coroutines.CoroutineScope

/**
 * The tasks in memory, keyed by their model's uniqueKey (an APK task's package name). TaskManager
 * is the default one.
 */
interface TaskRegistry {
    fun removeTask(task: DownloadTask2)

    /** Rebuilds the stored tasks whose status passes filter. */
    suspend fun loadAndStartTasks(scope: CoroutineScope, database: DownloadConfig2, filter: (Int) -> Boolean)

    /** Adds the task, or returns the one already held for its key and url. */
    fun getOrCreate(task: DownloadTask2): DownloadTask2

    fun contains(tag: String): Boolean

    /** A task whose url differs from url2 is stale: it is removed and null returned. */
    fun get(tag: String, url2: String? = null): DownloadTask2?

    fun getAll(): List<DownloadTask2>

    fun isEmpty(): Boolean

    fun size(): Int
}

typealias TaskScheduler = TaskRegistry
