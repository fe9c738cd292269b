/*
 * Configures a WebView with JavaScript, DOM storage and file access on and zoom off, and ties its
 * teardown to the lifecycle of a hosting ComponentActivity. When that activity is destroyed,
 * onDestroy unregisters the observer, detaches the view, stops loading and destroys it. The back
 * key steps through the page history before the hosting screen sees it, and focus changes swallow
 * NullPointerException.
 */
package com.ld.smile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.ld.smile.LDApi

class LDWebView(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs), DefaultLifecycleObserver {

    /**
     * Any other context, including a wrapper around an activity, leaves this null. No observer is
     * then added, and no lifecycle calls onDestroy.
     */
    private var mOwner: LifecycleOwner? = if (context is ComponentActivity) context else null

    init {
        mOwner?.lifecycle?.addObserver(this@LDWebView)
        init()
    }

    private fun init() {
        val webSettings = settings
        webSettings.databaseEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.blockNetworkImage = false
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)
        webSettings.displayZoomControls = false
        webSettings.domStorageEnabled = true// DOM存储api是否打开
        webSettings.allowFileAccess = true // 是否可访问WebView内部存储上的文件
        webSettings.javaScriptCanOpenWindowsAutomatically = true // 支持通过JS打开新窗口
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.loadsImagesAutomatically = true // 是否直接在WebView中载入图片
        /**
         * 通过设置WebSetting.setMixedContentMode：
         * WebSettings.MIXED_CONTENT_ALWAYS_ALLOW: 允许从任何来源加载内容，即使起源是不安全的；
         * WebSettings.MIXED_CONTENT_NEVER_ALLOW: 不允许Https加载Http的内容，即不允许从安全的起源去加载一个不安全的资源；
         * WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE: 当涉及到混合式内容时，WebView会尝试去兼容最新Web浏览器的风格。
         */
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // LOAD_DEFAULT uses cached responses according to the normal HTTP caching rules.
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.useWideViewPort = true
        // setWebContentsDebuggingEnabled is static and applies to every WebView in the process,
        // and nothing here turns it off again.
        if (LDApi.instance.debugLogEnable) {
            setWebContentsDebuggingEnabled(true)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        mOwner?.lifecycle?.removeObserver(this@LDWebView)
        mOwner = null

        // Teardown order is to detach from the parent, stop loading, drop the chrome client and
        // the "Android" JavaScript interface, and then destroy.
        try {
            (parent as? ViewGroup)?.removeView(this@LDWebView)
            removeAllViews()
            stopLoading()
            webChromeClient = null
            removeJavascriptInterface("Android")
            removeAllViewsInLayout()
            destroy()
        } catch (e: Exception) {
            // destroy still runs when any earlier teardown step throws.
            destroy()
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // Back goes back in the page's history; with none, the hosting screen receives it.
            KeyEvent.KEYCODE_BACK -> {
                if (canGoBack()) {
                    // Returning true consumes the key.
                    goBack()
                    return true
                }
            }
            else -> {}
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        try {
            // A NullPointerException thrown here is swallowed, while any other exception
            // propagates.
            super.onWindowFocusChanged(hasWindowFocus)
        } catch (e: NullPointerException) {
            // ignored
        }
    }

}
