package com.ld.track.task

import com.ld.track.thread.SingleThreadExecutorProvider
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The track module's one worker thread: events are handled and uploaded there, in order.
 */
internal class TaskQueue private constructor() {
    private val executor = SingleThreadExecutorProvider("ld-track").getExecutor()
    private val timer: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    fun addTask(runnable: Runnable) {
        executor.execute(runnable)
    }

    /** Queues [runnable] every [periodMs], starting after one period. */
    fun addRepeatingTask(periodMs: Long, runnable: Runnable) {
        timer.scheduleWithFixedDelay({ addTask(runnable) }, periodMs, periodMs, TimeUnit.MILLISECONDS)
    }

    companion object {
        private val INSTANCE by lazy { TaskQueue() }

        @JvmStatic
        fun getInstance(): TaskQueue = INSTANCE
    }
}
