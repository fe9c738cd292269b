/*
 * Holds back Runnables while the app is in the background and runs them once it is in the
 * foreground again. When not paused, each post method runs its task at once on the caller's
 * thread. When paused, post keeps every task in order, postToSingleQueue keeps the last task per
 * tag, and postToSingleTask keeps only the last task overall. The paused flag follows app status
 * changes, but buffered tasks run only from a check made one second after the last change.
 */
package com.ld.game.service.helper

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.ld.common.utils.LogUtils
import java.util.HashMap
import java.util.Vector
import java.util.concurrent.atomic.AtomicReference

/**
 * 应用在后台时缓存任务，回到前台后执行
 */
object PostWorkerHandler {

    private val TAG = "PlayGame-${PostWorkerHandler::class.java.simpleName}"

    private val mRunnableQueueBuffer = Vector<Runnable>()
    private val mSingleRunnableQueueBuffer = HashMap<String, Runnable>()

    private val mSingleTask = AtomicReference<Runnable>(null)

    private const val CHECK_VISIBLE_INTERVAL = 1000L

    private val mHandler = Handler(Looper.getMainLooper())

    private var paused = false

    init {
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity?) {
                LogUtils.info(TAG, "onForeground")
                onAppVisibleChanged()
            }

            override fun onBackground(activity: Activity?) {
                LogUtils.info(TAG, "onBackground")
                onAppVisibleChanged()
            }
        })

        // Seeds the flag for the moment the object is first used, since the listener only reports
        // later changes.
        paused = !AppUtils.isAppForeground()
    }

    private fun onAppVisibleChanged() {
        // Because paused turns false as soon as the app returns, tasks posted during the
        // one-second wait run directly, before the buffered ones.
        paused = !AppUtils.isAppForeground()
        // Each change cancels the pending check, so quick foreground/background flips end in a
        // single check against the final state.
        mHandler.removeCallbacks(checkAppVisibleRunnable)
        mHandler.postDelayed(checkAppVisibleRunnable, CHECK_VISIBLE_INTERVAL)
    }

    private val checkAppVisibleRunnable = Runnable {
        if (AppUtils.isAppForeground()) {
            resume()
        } else {
            pause()
        }
    }

    private fun pause() {
        paused = true
    }

    private fun resume() {
        paused = false
        // Runs on the main looper: ordered tasks first, then tagged tasks in HashMap order, which
        // is not defined, then the single task.
        for (i in 0 until mRunnableQueueBuffer.size) {
            mRunnableQueueBuffer.elementAt(i).run()
        }
        mRunnableQueueBuffer.clear()
        for (task in mSingleRunnableQueueBuffer.entries) {
            task.value.run()
        }
        mSingleRunnableQueueBuffer.clear()
        // getAndSet empties the slot in the same step that takes the task, so the task runs once.
        mSingleTask.getAndSet(null)?.run()
    }

    fun post(runnable: Runnable) {
        if (paused) {
            mRunnableQueueBuffer.add(runnable)
        } else {
            runnable.run()
        }
    }

    fun postToSingleQueue(tag: String, runnable: Runnable) {
        if (paused) {
            mSingleRunnableQueueBuffer.put(tag, runnable)
        } else {
            runnable.run()
        }
    }

    fun postToSingleTask(runnable: Runnable) {
        if (paused) {
            mSingleTask.set(runnable)
        } else {
            runnable.run()
        }
    }
}
