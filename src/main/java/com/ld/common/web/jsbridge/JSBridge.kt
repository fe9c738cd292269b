/*
 * Receives Base64-encoded JSON requests from page JavaScript, decodes them into JsBridgeRequest
 * and hands them to JSNativeHandler on the main thread, while JSNativeCaller carries messages back
 * to the page. When observesLifecycle is true, the activity's pause, resume and destroy events
 * send page visibility messages and trigger release; otherwise the owner must call release itself.
 * Construction registers this bridge with LDCodeDownloadManager and release clears that
 * registration.
 */
package com.ld.common.web.jsbridge

import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.ld.common.ldcode.LDCodeDownloadManager
import com.ld.common.utils.LogUtils
import com.ld.common.web.jsbridge.bean.JsBridgeRequest
import com.ld.common.web.jsbridge.bean.JsBridgeResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * JS ↔ Android 桥接类
 *
 * JS 端调用 [callApp] 向 Android 发送请求，
 * Android 端通过 [JSNativeCaller] 回调 JS。
 */
class JSBridge(
    val activity: FragmentActivity,
    val webView: WebView,
    val observesLifecycle: Boolean = true,
    val colorProvider: Function0<Boolean>? = null,
) : DefaultLifecycleObserver {

    companion object {
        const val TAG = "JSBridge"

        /** JS 接口名称 */
        const val BRIDGE_NAME = "appBridge"

    }

    /** 主线程 Handler，页面销毁时取消 */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 原生消息调用器，封装 Android → JS 的消息发送 */
    val caller = JSNativeCaller(webView)

    /** 原生消息处理器，负责按 method 路由具体业务 */
    private val nativeHandler = JSNativeHandler(activity, webView, caller, colorProvider)

    init {
        if (observesLifecycle) {
            activity.lifecycle.addObserver(this)
        }
        LDCodeDownloadManager.setJsBridge(this)
    }

    /**
     * JS 调用 Android 的原生接口
     *
     * @param data base64 编码的 JSON 字符串，data 是标准的 base64 字符串，解码后是 JSON 字符串
     */
    @JavascriptInterface
    fun callApp(data: String) {
        // Called by the WebView on a background thread; any decode or parse failure is caught and
        // only printed, so the page gets no error reply.
        try {
                LogUtils.debug(TAG, "Js --> Android，base64 = ：$data")
                // base64 解码得到 JSON 字符串
                val jsonString = String(android.util.Base64.decode(data, Base64.NO_WRAP), Charsets.UTF_8)
                LogUtils.info(TAG, "Js --> Android，base64转json = ：$jsonString")
                // 解析JSON字符串为 JsBridgeRequest 对象
                val jsBridgeRequest = GsonUtils.fromJson(
                    jsonString,
                    JsBridgeRequest::class.java
                )
                // Gson yields null for an empty decoded string, and such a request is dropped
                // without reply.
                if (jsBridgeRequest == null) {
                    return
                }

                // 切回主线程处理请求
                mainHandler.post {
                    // Runs later on the main thread; release removes still-queued posts, so
                    // requests that arrive just before release may never be handled.
                    nativeHandler.handleRequest(jsBridgeRequest)
                }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** 通知 JS 页面已隐藏 */
    fun notifyPageHidden() {
        caller.sendResponse(JsBridgeResponse<Any>("onPageChanged", mapOf("visible" to false)))
    }

    /** 通知 JS 页面已显示 */
    fun notifyPageVisible() {
        caller.sendResponse(JsBridgeResponse<Any>("onPageChanged", mapOf("visible" to true)))
    }

    /** 释放所有资源（Fragment/Activity 销毁时调用） */
    fun release() {
        if (observesLifecycle) {
            activity.lifecycle.removeObserver(this)
        }
        LDCodeDownloadManager.clearJsBridge()
        // Drops requests queued by callApp; cancelPending below likewise drops queued
        // evaluateJavascript calls, so nothing reaches the page after release.
        mainHandler.removeCallbacksAndMessages(null)
        nativeHandler.releaseLoginConfig()
        caller.cancelPending()
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // 页面隐藏
        notifyPageHidden()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // 页面显示
        owner.lifecycleScope.launch {
            // Runs in the owner's lifecycleScope, so destroying the owner within the 100 ms delay
            // cancels this visible notice, unlike the immediate hidden notice sent on pause.
            delay(100)
            notifyPageVisible()
        }
    }
}
