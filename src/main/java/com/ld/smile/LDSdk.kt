/*
 * The SDK's static entry point. sdkInitialized stores the application context, sets the
 * initialized flag and sets up utilities, tracking, the captcha callback, protocol modules and the
 * native library. deleteLogFile, app, getCacheDir and getLogFile each run the
 * LDValidate.sdkInitialized check first, so call sdkInitialized before them. The executor is
 * shared state guarded by LOCK and falls back to the IO pool on first use. Tracking calls go
 * either through LDProtocolManager by module and method name or straight to LDApi with a token's
 * name and code.
 */
package com.ld.smile

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.annotation.WorkerThread
import com.ld.smile.internal.LDIdentifiers
import com.ld.smile.internal.LDInitCallback
import com.ld.smile.internal.LDLockOnGetVariable
import com.ld.smile.internal.LDValidate
import com.ld.smile.model.CaptchaRepository
import com.ld.smile.net.ApiServiceFactory
import com.ld.smile.protocol.LDProtocolManager
import com.ld.smile.track.LDTrackToken
import com.ld.smile.util.LDFileCacheUtils
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDThreadUtils
import com.ld.smile.util.LDUtil
import com.ld.smile.util.LogFileUtils
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import okhttp3.OkHttpClient
import org.json.JSONObject
import rf.ExposedApi

object LDSdk {
    private lateinit var applicationContext: Context
    private var executor: Executor? = null
    /**
     * Set by the first sdkInitialized call and never reset in this object, so later calls return
     * early and their callbacks are ignored.
     */
    private val sdkInitialized = AtomicBoolean(false)
    /**
     * Guards every read and write of executor in getExecutor and setExecutor.
     */
    private val LOCK = ReentrantLock()

    //缓存目录
    private lateinit var cacheDir: LDLockOnGetVariable<File>

    //布尔类型，用于标识sdk是否自动进行初始化。
    @JvmStatic
    @get:ExposedApi
    @set:ExposedApi
    var autoInit: Boolean = true

    //布尔类型，用于标识是否启用 HTTPDNS。HTTPDNS 是一种通过 HTTP 协议进行域名解析的方式，有助于提高域名解析的可靠性和稳定性。
    @JvmStatic
    @get:ExposedApi
    @set:ExposedApi
    var isHttpDnsEnable: Boolean = true

    //嵌入方吐 log
    @ExposedApi
    @JvmStatic
    fun debug(message: Any) {
        // Nothing is built or logged unless LDApi's debugLogEnable is set.
        if (LDApi.getInstance().debugLogEnable) {
            val text = if (message is Throwable) {
                message.stackTraceToString()
            } else {
                val stackTrace = Throwable().stackTrace
                val tag = stackTrace.getOrNull(1)?.run {
                    " ($fileName:$lineNumber)"
                } ?: ""
                message.toString() + tag
            }
            LDLog.d(text)
        }
    }

    @ExposedApi
    @JvmStatic
    fun deleteLogFile() {
        LDValidate.sdkInitialized()
        LogFileUtils.getInstance()?.deleteLogFile()
    }

    /**
     * The getter is renamed to app on the JVM so it does not clash with the explicit getApp()
     * below, which would otherwise have the same JVM signature.
     */
    @JvmStatic
    @get:ExposedApi
    @get:JvmName("app")
    val app: Context
        get() {
            LDValidate.sdkInitialized()
            return applicationContext
        }

    @JvmStatic
    fun getApp(): Context = app

    @ExposedApi
    @JvmStatic
    fun getCacheDir(): File? {
        LDValidate.sdkInitialized()
        // Returns the value from whichever wrapper was assigned last, by sdkInitialized or by
        // setCacheDir.
        return cacheDir.value
    }

    @ExposedApi
    @JvmStatic
    fun getExecutor(): Executor {
        // Uses the IO pool on first use unless setExecutor has already supplied an executor. The
        // lock keeps two first callers from both assigning one.
        LOCK.withLock {
            if (executor == null) {
                executor = LDThreadUtils.getIoPool()
            }
        }
        return checkNotNull(executor)
    }

    @ExposedApi
    @JvmStatic
    fun getLogFile(): File? {
        LDValidate.sdkInitialized()
        return LogFileUtils.getInstance()?.getLogFile()
    }

    @JvmStatic
    @get:ExposedApi
    @get:JvmName("getOkHttpClient")
    val okHttpClient: OkHttpClient
        get() = ApiServiceFactory.HttpClientHolder.getInstance().getOkHttpClient()

    @JvmStatic
    @get:ExposedApi
    @get:JvmName("getSdkVersion")
    val sdkVersion: String
        get() = "1.1.2"

    /**
     * Passes false to getSid. syncSid below is the variant that passes true.
     */
    @JvmStatic
    @get:ExposedApi
    @get:JvmName("getSid")
    val sid: String?
        get() = CaptchaRepository.getInstance().getSid(false)

    @JvmStatic
    @get:ExposedApi
    @get:JvmName("getSyncSid")
    @get:WorkerThread
    val syncSid: String?
        get() = CaptchaRepository.getInstance().getSid(true)

    @JvmStatic
    @get:ExposedApi
    @get:JvmName("isInitialized")
    val isInitialized: Boolean get() = sdkInitialized.get()

    @ExposedApi
    @JvmStatic
    @JvmName("saveSid2Storage")
    fun saveSid2Storage(sid: String) {
        CaptchaRepository.getInstance().saveSid(sid)
    }

    @ExposedApi
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun sdkInitialized(context: Context, callback: LDInitCallback? = null) {
        // @Synchronized together with this check means only the first call takes effect. A
        // repeated call, even with a different context or callback, changes nothing.
        if (sdkInitialized.get()) {
            return
        }
        // Storing the application context means that an Activity passed in is not retained here.
        applicationContext = context.applicationContext
        sdkInitialized.set(true)
        // The directory is read from applicationContext only when getCacheDir asks for it. This
        // also replaces any directory set earlier by setCacheDir.
        cacheDir = LDLockOnGetVariable {
            applicationContext.cacheDir
        }
        // The cast requires the application context to be an Application; any other type raises
        // ClassCastException.
        LDUtil.init(applicationContext as Application)
        LDFileCacheUtils.initialize(context)
        LogFileUtils.initialize(context)
        LDIdentifiers.fetchAdvertId()
        // 初始化打点
        LDApi.getInstance().initTrack(context)
        CaptchaRepository.getInstance().setInitCallback(callback)

        LDProtocolManager.getInstance().registerProtocols(context)
        // Loads libld-sdk.so as the last step. If the library cannot be found, System.loadLibrary
        // throws UnsatisfiedLinkError.
        System.loadLibrary("ld-sdk")
    }

    @ExposedApi
    @JvmStatic
    fun setCacheDir(dir: File) {
        // Affects later getCacheDir calls. If it is called before sdkInitialized, that first
        // initialization overwrites it.
        cacheDir = LDLockOnGetVariable(dir)
    }

    @ExposedApi
    @JvmStatic
    fun setExecutor(ex: Executor) {
        LOCK.withLock {
            executor = ex
        }
    }

    @ExposedApi
    @JvmStatic
    @JvmName("trackEvent")
    fun trackEvent(event: String, properties: JSONObject?) {
        // Dispatched by module and method name through LDProtocolManager. A JSONObject payload
        // goes to the track method.
        LDProtocolManager.getInstance().invokeMethod(
            "ld_module_track", "track", event, properties
        )
    }

    @ExposedApi
    @JvmStatic
    @JvmName("trackEvent")
    fun trackEvent(event: String, bundle: Bundle?) {
        // Same route as the JSONObject overload, but a Bundle payload goes to the trackBundle
        // method.
        LDProtocolManager.getInstance().invokeMethod(
            "ld_module_track", "trackBundle", event, bundle
        )
    }

    @ExposedApi
    @JvmStatic
    fun trackEvent(token: LDTrackToken, bundle: Bundle? = Bundle()) {
        LDApi.getInstance().trackEvent(token.tokenName, token.tokenCode, bundle)
    }

    @ExposedApi
    @JvmStatic
    @JvmName("trackPayEvent")
    fun trackPayEvent(token: LDTrackToken, value: Double, currency: String?) {
        // Passes the token's name and code with value and currency unchanged; currency may be
        // null.
        LDApi.getInstance().trackPayEvent(token.tokenName, token.tokenCode, value, currency)
    }
}
