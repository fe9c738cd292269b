/*
 * Routes non-web links to AppNavigator and checks once whether a WebView can be created, caching
 * the answer in a public field.
 */
package com.ld.common.utils

import com.blankj.utilcode.util.Utils
import android.content.Context
import android.webkit.WebView

object WebHelper {
    /**
     * Stays null until the first isWebViewAvailable call; resetting it to null forces a new check.
     */
    @JvmField
    var cachedWebViewAvailable: Boolean? = null

    /**
     * 处理非网页链接，协议跳转
     *
     * @return 是否已处理（空链接或非网页链接时为 true，网页链接为 false）
     */
    fun openNonHttpLink(context: Context, url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return true
        }

        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            // 处理非网页链接，协议跳转
            AppNavigator.openLink(context, url)
            return true
        }
        return false
    }

    /**
     * 判断设备是否能正常使用 WebView，结果会被缓存。
     */
    fun isWebViewAvailable(): Boolean {
        if (cachedWebViewAvailable != null) {
            return cachedWebViewAvailable!!
        }

        try {
            // 如果移除了 WebView, 下面继续初始化会抛出 ClassNotFoundException。
            Class.forName("android.webkit.WebView")

            // Creating a real instance catches failures that the class lookup alone would miss,
            // and destroy releases it at once.
            WebView(Utils.getApp()).destroy()
            cachedWebViewAvailable = true
            return true
        } catch (ignore: Throwable) {
            com.blankj.utilcode.util.LogUtils.d("isWebViewAvailable--error:" + ignore.javaClass.getSimpleName() + ":" + ignore.message)
            // Any Throwable is cached as unavailable, so a failure is never retried.
            cachedWebViewAvailable = false
            return false
        }
    }
}
