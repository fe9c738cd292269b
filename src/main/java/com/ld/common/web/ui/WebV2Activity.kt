/*
 * Shows one web page from the intent's URL extra with a JavaScript bridge, and switches between
 * loading, page and error views. The WebViewClient callbacks drive the integer loadState, which
 * the retry click listener also reads: 0 at first and after a retry, 1 once onPageStarted accepts
 * a load, 2 when onPageCommitVisible sees state 1, and 3 after a main-frame error.
 * updateWebContent and setLoadingVisible apply that state to the views. The bridge is created in
 * initView, told about window focus changes, and released in onDestroy.
 */
package com.ld.common.web.ui

import com.blankj.utilcode.util.LogUtils
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import app.ads.AdsManager
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.databinding.ActivityWebBinding
import com.ld.common.ext.hide
import com.ld.common.ext.show
import com.ld.common.utils.SystemBarUtil
import com.ld.common.utils.WebHelper
import com.ld.common.web.jsbridge.JSBridge
import com.ld.common.web.viewmodel.WebViewModel

public class WebV2Activity : ViewBindingActivity<WebViewModel, ActivityWebBinding>(ActivityWebBinding::inflate) {
    private var loadState = 0

    private var errorTime = 0L
    private var jsBridge: JSBridge? = null
    private var lastLoadStartTime = 0L
    /**
     * onPageStarted ignores a start that comes sooner than this after the last start it accepted.
     */
    private val debounceIntervalMs = 500L

    private val showTitleBar by lazy {
        // Read from the intent once, on first use; a missing extra or a null intent gives true.
        intent?.getBooleanExtra("skip_show_title_bar", true) ?: true
    }

    private val immersionMode by lazy {
        intent?.getBooleanExtra("is_immersion_mode", true) ?: true
    }

    private val isImmersionMode get() = immersionMode

    private val isTitleBarShown get() = showTitleBar

    /**
     * With show true it hides the loading view and shows the error view in binding.c; with false
     * it only hides the error view.
     */
    private fun updateWebContent(show: Boolean, webView: WebView? = null) {
        if (show) {
            // Clearing the page fires onPageStarted with a data: URL, which is ignored while
            // loadState is 3, so the error view stays up.
            webView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView?.post { binding.c.root.show() }
            // initView sets this margin only when the title extra is true, but the error callbacks
            // show binding.d anyway, so the margin is applied again here.
            if (isTopInsetSkipped()) {
                if (binding.d.visibility == View.VISIBLE) {
                    val paddingTop = SystemBarUtil.getStatusBarHeight(this)
                    binding.d.updateLayoutParams<LinearLayout.LayoutParams> {
                        topMargin = paddingTop
                    }
                }
            }

            setLoadingVisible(false)
        } else {
            binding.c.root.hide()
        }
    }


    private fun setLoadingVisible(visible: Boolean) {
        binding.b.visibility = if (visible) View.VISIBLE else View.GONE
    }


    fun setTitleBar(visible: Boolean, title: String) {
        binding.d.visibility = if (visible) View.VISIBLE else View.GONE
        binding.f.text = title
    }

    override fun isTopInsetSkipped(): Boolean = isImmersionMode

    override fun isEdgeToEdgeEnabled(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        // 沉浸模式下调整标题栏边距
        if (isImmersionMode && isTitleBarShown) {
            val paddingTop = SystemBarUtil.getStatusBarHeight(this)
            (binding.d.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, paddingTop, 0, 0)
        }

        // Missing extras become empty strings, so an absent URL is passed to loadUrl as "".
        val url = intent?.getStringExtra("skip_key_web_url").orEmpty()
        val title = intent?.getStringExtra("skip_key_page_title").orEmpty()

        binding.d.visibility = if (isTitleBarShown) View.VISIBLE else View.GONE
        binding.f.text = title
        binding.e.setOnClickListener { finish() }

        LogUtils.i("打开H5链接： $url")

        binding.g.apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false

            settings.apply {
                // 添加应用标识
                userAgentString = "$userAgentString Sampleapp"

                javaScriptEnabled = true
                allowFileAccessFromFileURLs = false
                allowContentAccess = true
                domStorageEnabled = true
                allowFileAccess = true
            }

            jsBridge = JSBridge(this@WebV2Activity, this, false)
            // Page scripts reach the bridge under the name appBridge; the field keeps it for focus
            // notifications and release.
            addJavascriptInterface(jsBridge!!, "appBridge")


            webViewClient = object : WebViewClient() {
                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    super.onPageCommitVisible(view, url)
                    // Only a load that onPageStarted accepted counts as success, so a commit after
                    // an error or a debounced start changes nothing.
                    if (loadState == 1) {
                        loadState = 2
                        setLoadingVisible(false)
                        updateWebContent(false, view)
                        LogUtils.i("onPageCommitVisible - state: SUCCESS")
                    } else {
                        LogUtils.i("onPageCommitVisible - ignore, current state: $loadState")
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // After an error, the blank or data: load from updateWebContent must not
                    // switch back to loading and hide the error message.
                    if (loadState == 3 && (url == null || url == "about:blank" || url.startsWith("data:"))) {
                        LogUtils.d("onPageStarted - blank content, keep error state")
                        return
                    }
                    val now = System.currentTimeMillis()
                    // With an accepted start at 1000 ms, a start at 1300 ms is ignored and the
                    // state is kept, while one at 1600 ms is accepted, because only accepted
                    // starts update lastLoadStartTime.
                    if (now - lastLoadStartTime < debounceIntervalMs) {
                        LogUtils.d("onPageStarted - debounced")
                        return
                    }
                    lastLoadStartTime = now
                    loadState = 1
                    setLoadingVisible(true)
                    updateWebContent(false, view)
                    LogUtils.i("onPageStarted - state: LOADING")
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // Subresource failures leave the page alone; a null request is treated as a
                    // main-frame error.
                    if (request != null && !request.isForMainFrame) return
                    loadState = 3
                    errorTime = System.currentTimeMillis()
                    // binding.d is shown even when the intent hid it, so the error view is never
                    // left without it.
                    binding.d.show()
                    binding.c.c.text = error?.description
                    updateWebContent(true, view)
                    LogUtils.i("onReceivedError")
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    if (request != null && !request.isForMainFrame) return
                    loadState = 3
                    errorTime = System.currentTimeMillis()
                    binding.d.show()
                    // The status code becomes the error text, so a 404 reply shows "404".
                    binding.c.c.text = errorResponse?.statusCode?.toString()
                    updateWebContent(true, view)
                    LogUtils.i("onReceivedHttpError")
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    // Returning true stops the WebView from loading the URL itself.
                    return WebHelper.openNonHttpLink(this@WebV2Activity, url)
                }
            }
            loadUrl(url)
        }


        binding.c.d.setOnClickListener {
            // Retry works only from the error state; going back to 0 lets the reload's
            // onPageStarted pass the blank-content guard.
            if (loadState == 3) {
                loadState = 0
                binding.g.loadUrl(url)
                // Puts binding.d back to what the intent asked for, undoing the show done by the
                // error callbacks.
                binding.d.visibility = if (isTitleBarShown) View.VISIBLE else View.GONE
            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy(); a null jsBridge is skipped.
        jsBridge?.release()
        AdsManager.destroyAd()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 处理返回键 - 返回上一页而非关闭Activity
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.g.canGoBack()) {
            binding.g.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The bridge is told whenever the window gains or loses focus, not only on lifecycle
        // changes.
        if (hasFocus) {
            jsBridge?.notifyPageVisible()
        } else {
            jsBridge?.notifyPageHidden()
        }
    }


}
