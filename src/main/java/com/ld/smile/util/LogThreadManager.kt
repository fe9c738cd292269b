/*
 * Runs tasks one at a time, in order, on a single thread with up to 500 waiting in the executor's
 * queue. When that queue is full, the rejection handler parks tasks in an overflow list of at most
 * 200. drainCache moves them back whenever a task is added and after each task finishes.
 */
package com.ld.smile.util

import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 异步线程工具类(线程执行任务顺序出入栈)
 *
 */
class LogThreadManager {
    /**
     * Every read and write of this list happens while synchronized on it.
     */
    private val mTaskQueue: Queue<Runnable> = LinkedList()
    private val mHandler: RejectedExecutionHandler
    private val mThreadPool: ThreadPoolExecutor

    companion object {
        private var sThreadPoolManager: LogThreadManager = LogThreadManager()
        fun newInstance(): LogThreadManager {
            if (sThreadPoolManager == null) {
                sThreadPoolManager = LogThreadManager()
            }
            return sThreadPoolManager
        }

        /**
         * 核心线程数
         */
        private const val SIZE_CORE_POOL = 1
        /**
         * 最大线程数目
         */
        private const val SIZE_MAX_POOL = 1
        /**
         * 缓存队列大小
         */
        private const val SIZE_CACHE_QUEUE = 200
        /**
         * 工作队列的大小
         */
        private const val SIZE_WORK_QUEUE = 500
        /**
         * 存储的数据单位为ms且只对于超过核心线程数量的空闲线程而言的
         */
        private const val TIME_KEEP_ALIVE = 5000
    }

    /**
     * 默认构造器
     */
    private constructor() {
        mHandler = RejectedExecutionHandler { r, executor ->
            synchronized(mTaskQueue) {
                // With 200 tasks parked, the oldest is dropped, so the newest rejected tasks are
                // kept.
                if (mTaskQueue.size >= SIZE_CACHE_QUEUE) {
                    mTaskQueue.poll() //丢掉不必要的入栈任务
                }
                mTaskQueue.offer(r) //往缓存队列中添加任务
            }
        }
        mThreadPool =
            ThreadPoolExecutor(
                SIZE_CORE_POOL,  //核心线程数
                SIZE_MAX_POOL,  //最大可容纳工作线程数量
                TIME_KEEP_ALIVE.toLong(),  //未增加到最大线程数时，空闲时间大于等于该值则认为失效
                TimeUnit.MILLISECONDS,  //空闲时间单位：毫秒
                ArrayBlockingQueue(
                    SIZE_WORK_QUEUE
                ),  //工作队列，存储等待执行的Runnable
                {
                    Thread(it, "ld-sdk-thread")
                },  //线程工厂
                mHandler
            )
    }

    /**
     * 开启线程执行任务
     */
    fun addExecuteTask(mRunnable: Runnable?) {
        if (mRunnable != null) {
            // Draining first puts parked tasks ahead of the new one while the queue has room.
            drainCache()
            mThreadPool.execute(Runnable {
                try {
                    mRunnable.run()
                } finally {
                    // In finally, so a task that throws still lets parked tasks into the freed
                    // slot.
                    drainCache()
                }
            })
        }
    }

    private fun drainCache() {
        synchronized(mTaskQueue) {
            // Checking capacity first keeps execute from rejecting, which would send the task to
            // the overflow list's tail and reorder it.
            while (mTaskQueue.isNotEmpty() && mThreadPool.queue.remainingCapacity() > 0) {
                mThreadPool.execute(mTaskQueue.poll())
            }
        }
    }


}
