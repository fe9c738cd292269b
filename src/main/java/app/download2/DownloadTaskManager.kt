package app.download2

import java.util.Collections
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * The default download queue: at most maxTask tasks download at once, the others wait for a slot.
 * stop(task) queues a task and suspends until it has run; start(task) takes a waiting task off the
 * queue.
 */
object DownloadTaskManager {
    fun create(maxTask: Int = DownloadConfig.MAX_CONCURRENT): TaskController = Queue(maxTask)

    private class Queue(maxTask: Int) : TaskController {
        private val slots = Semaphore(maxTask)
        private val waiting = Collections.synchronizedSet(HashSet<BaseDownloadTask>())

        override suspend fun stop(task: BaseDownloadTask) {
            waiting.add(task)
            slots.withPermit {
                if (waiting.remove(task)) task.startIfIdle()
            }
        }

        override suspend fun start(task: BaseDownloadTask) {
            waiting.remove(task)
        }
    }
}
