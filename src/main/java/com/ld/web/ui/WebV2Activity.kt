/*
 * Activity that opens the URL from its intent in a WebView with an optional title bar; hiding the
 * bar also makes isFullScreen answer true. The back key moves through the WebView history before
 * it leaves the activity. Window focus changes are forwarded to the JSBridge as visible or hidden
 * notifications. setTitleBar lets callers change the bar after creation, while isShowTitleBar
 * keeps returning the value read from the intent.
 */
package com.ld.web.ui

import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.blankj.utilcode.util.j0_2
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.web.databinding.ActivityWebBinding
import com.ld.web.viewmodel.WebViewModel

class WebV2Activity :
    ViewBindingActivity<WebViewModel, ActivityWebBinding>(ActivityWebBinding::inflate) {
    private var bridge: JSBridge? = null
    /**
     * Read lazily on first use and then cached, so the flag is ready whenever isFullScreen is
     * first asked, and later intent changes are ignored.
     */
    private val showTitleBar by lazy { readShowTitleBar(this) }

    companion object {
        private fun readShowTitleBar(activity: WebV2Activity): Boolean {
            // Defaults to true when the extra is missing or the intent is null.
            return activity.intent?.getBooleanExtra("skip_show_title_bar", true) ?: true
        }
    }

    override fun isFullScreen(): Boolean {
        // For example, skip_show_title_bar=false hides the title bar and makes this return true.
        return isShowTitleBar().not()
    }

    override fun canPlayHsjBackground(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        val url =
            intent?.getStringExtra("skip_key_web_url") ?: ""
        val title =
            intent?.getStringExtra("skip_key_page_title") ?: ""


        getBinding().rlTitleBar.isVisible = isShowTitleBar()
        getBinding().titleBarTitle.text = title
        getBinding().titleBarBack.setOnClickListener { v -> finish() }

        j0_2.l("打开H5链接： $url")

        getBinding().webView.isVerticalScrollBarEnabled = false
        getBinding().webView.isHorizontalScrollBarEnabled = false


        val settings = getBinding().webView.settings
        settings.userAgentString += " Dalmeren"

        @Suppress("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.allowFileAccessFromFileURLs = true
        settings.allowContentAccess = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true

        bridge = JSBridge(this, getBinding().webView, false)


        getBinding().webView.addJavascriptInterface(bridge!!, "appBridge")
        getBinding().webView.webViewClient = object : WebViewClient() {

            // Hides the loading view once the new page's content is about to be drawn, which can
            // happen before onPageFinished.
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                showLoading(false)
            }
        }

        getBinding().webView.loadUrl(url)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key is intercepted, and only while there is history. On the first page the
        // key falls through to the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && getBinding().webView.canGoBack()) {
            getBinding().webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Runs on every focus change, so a dialog or other window on top also sends the hidden
            // notification.
            bridge?.notifyPageVisible()
        } else {
            bridge?.notifyPageHidden()
        }
    }

    private fun showLoading(isShow: Boolean) {
        getBinding().loadingView.isVisible = isShow
    }

    /**
     * Changes only the views; isShowTitleBar and isFullScreen still report the value from the
     * intent.
     */
    fun setTitleBar(isShow: Boolean, title: String) {
        getBinding().rlTitleBar.isVisible = isShow
        getBinding().titleBarTitle.text = title
    }

    fun isShowTitleBar(): Boolean {
        return showTitleBar
    }
}
