/*
 * Holds process-wide cloud sessions: one lazily created default session plus one control session
 * per app ID, each built under double-checked locking on the class object. initSdk and cleanupSdk
 * forward to ClientAPI; release destroys and clears the default session, while destroyAll destroys
 * every per-app session and empties the map, leaving the default one untouched.
 */
package telribex.manager

import android.app.Application

import telribex.session.ControlSession
import telribex.session.DefaultCloudSession
import com.ld.cloudsdk.ClientAPI
import com.ld.cloudsdk.entity.SdkLogLevel
import com.ld.common.utils.LogUtils

import recorder.listener.CloudSession

import java.util.concurrent.ConcurrentHashMap

class TelriBexManager {

    companion object {

        @Volatile
        private var instance: CloudSession? = null

        // 按 appId 存储控制会话，appId 为空时使用 -1 作为 key
        private val sessions = ConcurrentHashMap<Long, CloudSession>()

        /**
         * 初始化 SDK
         * @param application Android Application
         * @param logDir 日志目录路径
         * @param isDebug 是否为调试模式
         */
        fun initSdk(application: Application, logDir: String, isDebug: Boolean) {
            // Debug mode logs at kDebug, otherwise at kInfo.
            ClientAPI.init(application, logDir, if (isDebug) SdkLogLevel.kDebug else SdkLogLevel.kInfo)
        }

        /**
         * 清理 SDK
         */
        fun cleanupSdk() {
            ClientAPI.Cleanup()
        }

        fun getOrCreateInstance(): CloudSession {
            // The unlocked read is the fast path; @Volatile ensures a session published by another
            // thread is seen fully built.
            var current = instance
            if (current == null) {
                synchronized(TelriBexManager::class.java) {
                    current = instance
                    if (current == null) {
                        current = DefaultCloudSession()
                        instance = current
                    }
                }
            }
            return current!!
        }

        fun getOrCreateSession(appId: Long?): CloudSession {
            // A null appId is stored under -1, so all callers without an appId share one session.
            var control = sessions[appId ?: -1L]

            LogUtils.debug("CloudSession", " mControlMap size: ${sessions.size} ")

            if (control == null) {
                // Rechecking inside the lock stops two threads that both missed from creating two
                // sessions for the same key.
                synchronized(TelriBexManager::class.java) {
                    control = sessions[appId ?: -1L]
                    if (control == null) {
                        val session = ControlSession()
                        sessions[appId ?: -1L] = session
                        control = session
                    }
                }
            }
            return control!!
        }

        // 释放默认会话实例
        fun release() {
            synchronized(TelriBexManager::class.java) {
                instance?.destroy()
                instance = null
            }
        }

        // 释放所有实例
        fun destroyAll() {
            sessions.forEach { (_, session) ->
                session.destroy()
            }
            // After clearing, getOrCreateSession builds fresh sessions for any later request.
            sessions.clear()
        }
    }
}
