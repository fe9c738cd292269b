/*
 * Keeps one process-wide map of download tasks keyed by each model's unique key, so each key maps
 * to one task object. loadAndStartTasks rebuilds tasks for stored models that pass the status
 * filter and registers them through getOrCreate. getOrCreate and get compare url2 and replace or
 * evict an entry whose url2 no longer matches. All methods share the single tasks map held by this
 * object.
 */
package app.download2

import app.download.DownloadTask2
import com.ld.ldownload.core.ApkDownloadTask
import com.ld.ldownload.core.TaskMap
import com.ld.ldownload.core.TaskRegistry
import com.ld.ldownload.database.DownloadModel
import kotlinx.coroutines.CoroutineScope

object TaskManager : TaskRegistry {

    private val tasks = TaskMap()

    override fun removeTask(task: DownloadTask2) {
        tasks.removeTask(task.model.uniqueKey())
    }

    override suspend fun loadAndStartTasks(
        scope: CoroutineScope,
        database: DownloadConfig2,
        filter: (Int) -> Boolean
    ) {
        // 从数据库获取所有任务
        database.persistentManager.getAll()
            .filter { filter(it.status) }
            .forEach { model ->
                // 检查内存中是否已有该任务
                val existingTask = tasks[model.tag]
                if (existingTask == null) {
                    // 从数据库恢复任务
                    val taskWithTag = TaskWithTag(model, model.url)
                    taskWithTag.fillFromModel(model)
                    // A model with a packageName becomes an ApkDownloadTask; any other model
                    // becomes a NormalDownloadTask.
                    val task: DownloadTask2 = if (model.packageName != null) {
                        ApkDownloadTask(scope, taskWithTag, database)
                    } else {
                        NormalDownloadTask(scope, taskWithTag, database)
                    }
                    task.updateModel(model)
                    // No entry exists for this tag at this point, so this inserts the task and the
                    // return value is not needed.
                    getOrCreate(task)
                }
            }
    }

    class TaskWithTag(private val model: DownloadModel, url: String) : DownloadParam(url) {
        override fun uniqueKey(): String {
            return model.tag
        }
    }

    /**
     * The result can differ from the argument: when a task with the same tag and an equal url2 is
     * already stored, that task is returned and the argument is not stored.
     */
    override fun getOrCreate(task: DownloadTask2): DownloadTask2 {
        val tag = task.model.uniqueKey()
        val url2 = task.getUrl2()

        // 1. 查询是否已存在该任务
        val existingTask = tasks[tag]

        // 2. 判断新任务是否有效
        when {
            // 2.1 不存在，新建
            existingTask == null -> tasks.put(tag, task)

            // 2.2 url2 完全相同，返回已有任务
            existingTask.getUrl2() == url2 -> {
                // 无需额外操作
            }

            // 2.3 url2 不同，移除旧任务，添加新任务
            else -> {
                existingTask.remove()
                tasks.put(tag, task)
            }
        }

        // 3. 返回任务（此时必定存在）
        return tasks[tag]!!
    }

    override fun contains(tag: String): Boolean = tasks.contains(tag)

    /**
     * A null url2 skips the check. A different url2 removes the task and its map entry and returns
     * null, so the caller must create a new task.
     */
    override fun get(tag: String, url2: String?): DownloadTask2? {
        val task = tasks[tag]
        return when {
            // 获取的任务不存在
            task == null -> null

            // url2 不一致，移除该过期任务
            url2 != null && task.getUrl2() != url2 -> {
                task.remove()
                tasks.removeTask(tag)
                null
            }

            // url2 一致或未指定，返回该任务
            else -> task
        }
    }

    override fun getAll(): List<DownloadTask2> = tasks.values.toList()

    override fun isEmpty(): Boolean = tasks.isEmpty()

    override fun size(): Int = tasks.size
}
