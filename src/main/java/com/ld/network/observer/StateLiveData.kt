/*
 * A MutableLiveData of ApiResponse that lets callers register a callback per request state through
 * a builder block. observeState runs the block once on a new Listeners object, then observes with
 * an IStateObserver whose hooks forward to whichever callbacks the block set. Callbacks left unset
 * are skipped by safe calls, and IStateObserver chooses which hook runs for each posted response.
 */
package com.ld.network.observer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ld.network.entity.ApiResponse

/**
 * 可观察请求状态的 LiveData
 */
class StateLiveData<T> : MutableLiveData<ApiResponse<T>>() {
    fun observeState(owner: LifecycleOwner, listenerBuilder: Listeners.() -> Unit) {
        val listeners = Listeners().apply(listenerBuilder)
        super.observe(owner, object : IStateObserver<T>() {
            override fun onStart() {
                listeners.onStart?.invoke()
            }

            // Empty results trigger nothing, because Listeners has no callback for them.
            override fun onEmpty() {}

            override fun onError(e: Throwable) {
                listeners.onError?.invoke(e)
            }

            // The observer's finally hook maps to the onFinish callback.
            override fun onFinally() {
                listeners.onFinish?.invoke()
            }

            override fun onFailed(code: Int?, msg: String?) {
                listeners.onFailure?.invoke(code, msg)
            }

            override fun onSuccess(t: T) {
                listeners.onSuccess?.invoke(t)
            }
        })
    }


    /**
     * Inner so the enclosing T types onSuccess; each doOn setter replaces any earlier callback of
     * its kind, so only the last call in the builder takes effect.
     */
    inner class Listeners {
        var onStart: (() -> Unit)? = null
        var onFinish: (() -> Unit)? = null
        var onError: ((Throwable) -> Unit)? = null
        var onFailure: ((Int?, String?) -> Unit)? = null
        var onSuccess: ((T) -> Unit)? = null

        fun doOnStart(action: () -> Unit) {
            onStart = action
        }

        fun doOnFinish(action: () -> Unit) {
            onFinish = action
        }

        fun doOnError(action: (Throwable) -> Unit) {
            onError = action
        }

        fun doOnFailure(action: (Int?, String?) -> Unit) {
            onFailure = action
        }

        fun doOnSuccess(action: (T) -> Unit) {
            onSuccess = action
        }
    }

}
