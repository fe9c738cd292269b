package com.ld.common.web.jsbridge

import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.webkit.WebView
import com.blankj.utilcode.util.GsonUtils
import com.ld.common.ldcode.LDCodeDownloadState
import com.ld.common.utils.LogUtils
import com.ld.common.web.jsbridge.bean.JsBridgeResponse

/**
 * Android → JS 原生消息调用器
 * 
 * 将原生状态变更（下载进度、页面显示状态等）通过 evaluateJavascript 回调到 JS 端。
 * JS 端通过 `window.jsBridge.callJs(base64JsonString)` 接收。
 * 
 * 消息格式：{ "method": "onXxx", "data": {...} }
 * 传输方式：JSON 字符串 → Base64 编码的 JSON 字符串 → 下发给 JS 端
 */
class JSNativeCaller(val webView: WebView) {

    private val handler = Handler(Looper.getMainLooper())

    companion object {
        const val TAG = "JSNativeCaller"
    }

    /**
     * 发送响应消息到 JS
     * 消息会 Base64 编码后通过 evaluateJavascript 传递
     */
    fun sendResponse(response: JsBridgeResponse<Any>) {
        val jsonString = GsonUtils.toJson(response)
        LogUtils.info(TAG, "Android --> Js，json = ：$jsonString")
        // 将 JSON 字符串转换为 UTF-8 字节，再编码为 Base64 字符串
        val jsonBytes = jsonString.toByteArray(Charsets.UTF_8)
        // NO_WRAP keeps the output on one line, because a line break would end the JS string
        // literal. For example, {} encodes to e30=.
        val base64String = Base64.encodeToString(jsonBytes, Base64.NO_WRAP)
        LogUtils.debug(TAG, "Android --> Js，json转base64 = ：$base64String")
        // Base64 字符串不含引号等特殊字符，直接拼接安全
        val javascript = "javascript:window.jsBridge.callJs('$base64String')"
        // evaluateJavascript must run on the main thread, so sendResponse can be called from any
        // thread.
        handler.post {
            webView.evaluateJavascript(javascript, null)
        }
    }

    /**
     * 发送 APK 下载状态变更回调
     */
    fun sendDownloadStatus(packageName: String, state: LDCodeDownloadState, downloadSize: Long = 0L, totalSize: Long = 0L) {
        val data = mutableMapOf<String, Any>(
            "packageName" to packageName,
            "downloadStatus" to state.value,
        )
        // Sizes are sent only when at least one is non-zero, so plain state changes omit both
        // keys.
        if (downloadSize != 0L || totalSize != 0L) {
            data["downloadSize"] = downloadSize
            data["totalSize"] = totalSize
        }
        val response = JsBridgeResponse<Any>(
            method = "onAppDownloadStatus",
            data = data,
        )
        sendResponse(response)
    }

    /**
     * 取消所有待执行的回调（用于资源释放时）
     */
    fun cancelPending() {
        handler.removeCallbacksAndMessages(null)
    }
}
