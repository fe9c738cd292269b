/*
 * Fragment form of the in-app browser. It reads the URL, title and title-bar flag from its
 * arguments, fills a simple title bar, and loads the URL in a WebView with JavaScript, DOM
 * storage, and file and content access turned on. A JSBridge on the host activity is exposed as
 * appBridge, and the loading view is hidden once the page finishes.
 */
package com.ld.web.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.blankj.utilcode.util.j0_2
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.web.databinding.ActivityWebBinding
import com.ld.web.viewmodel.WebViewModel

class WebFragment :
    ViewBindingFragment<WebViewModel, ActivityWebBinding>(ActivityWebBinding::inflate) {
    private var bridge: JSBridge? = null

    private fun showLoading(isShow: Boolean) {
        getBinding().loadingView.isVisible = isShow
    }

    /**
     * Finishes the whole host activity, not only this fragment, and does not step back through the
     * WebView history.
     */
    private fun onBackClick(view: View) {
        requireActivity().finish()
    }

    override fun initView(savedInstanceState: Bundle?) {

        val url =
            arguments?.getString("skip_key_web_url") ?: ""
        val title =
            arguments?.getString("skip_key_page_title") ?: ""
        val showTitleBar =
            arguments?.getBoolean("skip_show_title_bar", true) ?: true

        getBinding().rlTitleBar.isVisible = showTitleBar
        getBinding().titleBarTitle.text = title
        getBinding().titleBarBack.setOnClickListener { onBackClick(it) }

        j0_2.l("打开H5链接： $url")

        val settings = getBinding().webView.settings
        settings.userAgentString += " Dalmeren"

        @Suppress("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.allowFileAccessFromFileURLs = true
        settings.allowContentAccess = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true

        bridge = JSBridge(requireActivity(), getBinding().webView)


        // Added before loadUrl, so the first page can already call it.
        getBinding().webView.addJavascriptInterface(bridge!!, "appBridge")
        getBinding().webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Called for every finished page, so the loading view stays hidden after the first
                // load.
                showLoading(false)
            }
        }

        getBinding().webView.loadUrl(url)
    }
}
