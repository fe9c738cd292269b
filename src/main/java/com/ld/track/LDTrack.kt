/*
 * Public entry point of the tracking library. init keeps the application context and passes the
 * config to TrackDispatcher. login, logout, track, trackBundle and deleteAll only build an event
 * where needed and hand off to the CoreHelper singleton, which puts tracked events on a task queue
 * instead of handling them on the caller's thread. init must run before app is read, because
 * reading the lateinit context earlier throws.
 */
package com.ld.track

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import com.ld.track.config.TrackEvent
import com.ld.track.task.CoreHelper
import com.ld.track.task.ITrackData
import com.ld.track.task.TrackDispatcher
import com.ld.track.utils.DebugUtils
import com.ld.track.utils.JSONUtils
import org.json.JSONObject
import rf.ExposedApi
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock

object LDTrack {
    /**
     * Holds only context.applicationContext, as set in init, so it is not tied to one Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var applicationContext: Context

    private var executorInstance: Executor? = null

    @JvmStatic
    @ExposedApi
    val app: Context
        get() {
            // Throws UninitializedPropertyAccessException if read before init.
            return applicationContext
        }

    /**
     * 获取线程池
     */
    @JvmStatic
    @ExposedApi
    val executor: Executor
        get() {
            // The lock makes the lazy assignment happen once even when several threads read
            // executor together. LOCK is declared below but is set up during object
            // initialization, before any getter can run.
            LOCK.lock()
            try {
                if (executorInstance == null) {
                    executorInstance = AsyncTask.THREAD_POOL_EXECUTOR
                }
            } finally {
                LOCK.unlock()
            }
            // checkNotNull only narrows the type; the field was set above and nothing here resets
            // it to null.
            return checkNotNull(executorInstance)
        }

    /**
     * 获取 LDTrack 实例
     */
    @JvmStatic
    @ExposedApi
    val trackInstance: ITrackData
        get() {
            return TrackDispatcher.getInstance()
        }

    private val LOCK = ReentrantLock()

    /**
     * 初始化 LDTrack
     * @param context 上下文
     * @param config 配置
     */
    @JvmStatic
    @ExposedApi
    fun init(context: Context, config: LDTrackConfig) {
        this.applicationContext = context.applicationContext
        // TrackDispatcher receives the context as given, not its application context.
        TrackDispatcher.init(context, config)
    }

    /**
     * login
     * @param userId 用户 id
     * @param userName 用户名
     */
    @JvmStatic
    @ExposedApi
    fun login(userId: String, userName: String?) {
        CoreHelper.getInstance().login(userId, userName)
    }

    /**
     * logout
     */
    @JvmStatic
    @ExposedApi
    fun logout() {
        CoreHelper.getInstance().logout()
    }

    /**
     * 上报事件
     * @param eventKey 事件 key
     * @param properties 属性 json object
     */
    @JvmStatic
    @ExposedApi
    fun track(eventKey: String, properties: JSONObject?) {
        // The event is built on the caller's thread; CoreHelper.trackEvent then queues its
        // handling.
        val event: TrackEvent = TrackEvent()
            .setEventKey(eventKey)
            .setProperties(properties)
        CoreHelper.getInstance().trackEvent(event)
    }

    /**
     * 上报事件
     * @param eventKey 事件 key
     * @param properties 属性 bundle
     */
    @JvmStatic
    @ExposedApi
    fun trackBundle(eventKey: String, properties: Bundle?) {
        // Conversion or hand-off failures are printed and logged, never thrown, so a bad Bundle
        // cannot crash the caller.
        try {
            val jsonObject = JSONUtils.convert2JSON(properties)
            val event: TrackEvent = TrackEvent()
                .setEventKey(eventKey)
                .setProperties(jsonObject)
            CoreHelper.getInstance().trackEvent(event)
        } catch (exception: Exception) {
            exception.printStackTrace()
            DebugUtils.logException(exception)
        }
    }

    /**
     * 删除所有数据
     */
    @JvmStatic
    @ExposedApi
    fun deleteAll() {
        CoreHelper.getInstance().deleteAll()
    }

}
