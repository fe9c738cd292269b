/*
 * Keeps one shared pool of HWebView instances that can be built ahead of time and later handed to
 * an Activity. preloadWebView pushes new views onto the idle stack. obtainWebView pops one, or
 * creates one when the stack is empty, then points its context at the activity. Both methods lock
 * on the same object, but createWebView does not lock.
 */
package com.ld.web.recycler

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ld.web.view.HWebView
import java.util.ArrayDeque

class WebViewPool private constructor() {
    /**
     * Used as a stack, so the most recently preloaded view is handed out first.
     */
    private val idleViews = ArrayDeque<HWebView>(1)
    private val lock = ByteArray(0)

    fun obtainWebView(activity: Activity): HWebView {
        synchronized(lock) {
            val adapterView = if (idleViews.isNotEmpty()) {
                idleViews.pop().also {
                    Log.d(TAG, "getWebView from pool")
                }
            } else {
                createWebView(activity).also {
                    Log.d(TAG, "getWebView from create")
                }
            }

            // 切换Context，确保WebView关联到最新的Activity
            (adapterView.context as MutableContextWrapper).baseContext = activity

            return adapterView
        }
    }

    fun createWebView(context: Context): HWebView {
        // Starting from the application context lets a preloaded view hold no Activity, and
        // obtainWebView's cast relies on this wrapper.
        val mutableContext = MutableContextWrapper(context.applicationContext)
        val view = HWebView(mutableContext, true)
        view.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest,
            ): WebResourceResponse? {
                return super.shouldInterceptRequest(view, request)
            }
        }
        view.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view1: WebView, newProgress: Int) {
                super.onProgressChanged(view1, newProgress)
                // Uses the outer view, not view1, so progress reaches its own indicator.
                view.progressIndicator.onProgress(newProgress)
            }
        }
        return view
    }

    fun preloadWebView(context: Context) {
        synchronized(lock) {
            val view = createWebView(context)
            idleViews.push(view)
        }
    }

    companion object {
        const val TAG = "WebViewPool"

        @Volatile
        private var instance: WebViewPool? = null

        fun getInstance(): WebViewPool {
            // Volatile plus the second null check inside the lock means at most one pool is ever
            // created.
            return instance ?: synchronized(this) {
                instance ?: WebViewPool().also { instance = it }
            }
        }
    }
}
