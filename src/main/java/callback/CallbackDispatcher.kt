/*
 * Delivers download events to the one callback held in the config, choosing the thread and how
 * errors from the callback are handled. Each dispatch method builds a closure that calls a single
 * callback method. If exception protection is on, that call is wrapped in a try/catch that logs
 * the message. The closure then runs inline or is posted to the main-thread handler. The first six
 * methods need only a non-null callback, while the last four also require an ExtendedCallback and
 * otherwise do nothing.
 */
package callback

import android.os.Handler
import android.os.Looper
import app.download.Progress
import app.download2.DownloadParam
import app.download3.log

/**
 * Forwards download events to the configured callback, switching to the main
 * thread when requested and optionally swallowing exceptions thrown by the callback.
 */
class CallbackDispatcher(
        private val config: DownloadCallbackConfig
) {

    /**
     * Created on the first post that needs it, and never created if every dispatch runs inline.
     * The handler is bound to the main looper, so posted actions run there in the order they were
     * posted. Kotlin's default lazy mode is synchronized, so concurrent first posts from worker
     * threads still get a single instance.
     */
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    fun dispatchStart(param: DownloadParam) {
        // With no callback configured, the method returns before building a closure, so nothing is
        // posted or logged.
        val callback = config.downloadCallback ?: return
        val action: () -> Unit = {
            if (config.enableExceptionProtection) {
                // Only Exception is caught, so Errors still propagate, and only the message is
                // logged, not the stack trace.
                try {
                    callback.onStart(param)
                } catch (e: Exception) {
                    "Download callback error: ${e.message}".log()
                }
            } else {
                // With protection off, a callback exception reaches the dispatch caller when run
                // inline, or is thrown out of the main looper when posted.
                callback.onStart(param)
            }
        }
        // Posts only when main-thread delivery is requested and the caller is on another thread.
        // For example, a call from a worker thread with the flag true is queued and this method
        // returns before onStart runs. A call from the main thread, or any call with the flag
        // false, runs synchronously on the caller's thread.
        if (config.executeOnMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            // The closure captures param by reference, so a posted callback sees the object as it
            // is when the main thread runs it.
            mainHandler.post(action)
        } else {
            action()
        }
    }

    /**
     * Uses the same threading and protection rules as dispatchStart, and each call from a worker
     * thread queues its own message.
     */
    fun dispatchProgress(param: DownloadParam, progress: Progress) {
        val callback = config.downloadCallback ?: return
        val action: () -> Unit = {
            if (config.enableExceptionProtection) {
                try {
                    callback.onProgress(param, progress)
                } catch (e: Exception) {
                    "Download callback error: ${e.message}".log()
                }
            } else {
                callback.onProgress(param, progress)
            }
        }
        if (config.executeOnMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(action)
        } else {
            action()
        }
    }

    fun dispatchPause(param: DownloadParam, progress: Progress) {
        val callback = config.downloadCallback ?: return
        val action: () -> Unit = {
            if (config.enableExceptionProtection) {
                try {
                    callback.onPause(param, progress)
                } catch (e: Exception) {
                    "Download callback error: ${e.message}".log()
                }
            } else {
                callback.onPause(param, progress)
            }
        }
        if (config.executeOnMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(action)
        } else {
            action()
        }
    }

    fun dispatchRetry(param: DownloadParam, progress: Progress) {
        val callback = config.downloadCallback ?: return
        val action: () -> Unit = {
            if (config.enableExceptionProtection) {
                try {
                    callback.onRetry(param, progress)
                } catch (e: Exception) {
                    "Download callback error: ${e.message}".log()
                }
            } else {
                callback.onRetry(param, progress)
            }
        }
        if (config.executeOnMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(action)
        } else {
            action()
        }
    }

    /**
     * The download error is passed through as given, and the try/catch only guards exceptions
     * thrown by onError itself.
     */
    fun dispatchError(param: DownloadParam, progress: Progress, error: Throwable) {
        val callback = config.downloadCallback ?: return
        val action: () -> Unit = {
            if (config.enableExceptionProtection) {
                try {
                    callback.onError(param, progress, error)
                } catch (e: Exception) {
                    "Download callback error: ${e.message}".log()
                }
            } else {
                callback.onError(param, progress, error)
            }
        }
        if (config.executeOnMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(action)
        } else {
            action()
        }
    }

    fun dispatchComplete(param: DownloadParam, progress: Progress, filePath: String) {
        val callback = config.downloadCallback ?: return
        val action: () -> Unit = {
            if (config.enableExceptionProtection) {
                try {
                    callback.onComplete(param, progress, filePath)
                } catch (e: Exception) {
                    "Download callback error: ${e.message}".log()
                }
            } else {
                callback.onComplete(param, progress, filePath)
            }
        }
        if (config.executeOnMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(action)
        } else {
            action()
        }
    }

    fun dispatchFinish(param: DownloadParam) {
        // There is no early return here. A null or plain DownloadCallback fails the is check, so
        // the event is dropped, and the local val smart-casts to ExtendedCallback inside the
        // block.
        val callback = config.downloadCallback
        if (callback is ExtendedCallback) {
            val action: () -> Unit = {
                if (config.enableExceptionProtection) {
                    try {
                        callback.onFinish(param)
                    } catch (e: Exception) {
                        "Download callback error: ${e.message}".log()
                    }
                } else {
                    callback.onFinish(param)
                }
            }
            if (config.executeOnMainThread && Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(action)
            } else {
                action()
            }
        }
    }

    /**
     * Either URL may be null and is passed on unchanged.
     */
    fun dispatchRedirect(param: DownloadParam, oldUrl: String?, newUrl: String?) {
        val callback = config.downloadCallback
        if (callback is ExtendedCallback) {
            val action: () -> Unit = {
                if (config.enableExceptionProtection) {
                    try {
                        callback.onRedirect(param, oldUrl, newUrl)
                    } catch (e: Exception) {
                        "Download callback error: ${e.message}".log()
                    }
                } else {
                    callback.onRedirect(param, oldUrl, newUrl)
                }
            }
            if (config.executeOnMainThread && Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(action)
            } else {
                action()
            }
        }
    }

    fun dispatchRangeSupport(param: DownloadParam, supported: Boolean) {
        val callback = config.downloadCallback
        if (callback is ExtendedCallback) {
            val action: () -> Unit = {
                if (config.enableExceptionProtection) {
                    try {
                        callback.onRangeSupport(param, supported)
                    } catch (e: Exception) {
                        "Download callback error: ${e.message}".log()
                    }
                } else {
                    callback.onRangeSupport(param, supported)
                }
            }
            if (config.executeOnMainThread && Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(action)
            } else {
                action()
            }
        }
    }

    fun dispatchFileSaved(param: DownloadParam, filePath: String) {
        val callback = config.downloadCallback
        if (callback is ExtendedCallback) {
            val action: () -> Unit = {
                if (config.enableExceptionProtection) {
                    try {
                        callback.onFileSaved(param, filePath)
                    } catch (e: Exception) {
                        "Download callback error: ${e.message}".log()
                    }
                } else {
                    callback.onFileSaved(param, filePath)
                }
            }
            if (config.executeOnMainThread && Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(action)
            } else {
                action()
            }
        }
    }
}
