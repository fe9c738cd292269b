/*
 * Shows a web page, whose URL comes from the fragment arguments, in a WebView with JavaScript and
 * storage turned on and with scroll bars and focus turned off. A loading layout covers the page
 * until it finishes loading. A JSBridge bound to the host activity is exposed to the page as
 * appBridge, and each height value it reports is posted on the EVENT_H5_HEIGHT bus. initView does
 * all setup before its single loadUrl call, and onDestroyView destroys the WebView.
 */
package com.ld.web.ui

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.web.databinding.FragmentGiftWebBinding
import com.ld.web.viewmodel.WebViewModel

class GiftWebFragment :
    ViewBindingFragment<WebViewModel, FragmentGiftWebBinding>(FragmentGiftWebBinding::inflate) {
    private var bridge: JSBridge? = null

    private fun showLoading(isShow: Boolean) {
        getBinding().loadingLayout.isVisible = isShow
    }

    override fun initView(savedInstanceState: Bundle?) {

        // If the argument is missing, this is an empty string, which is still passed to loadUrl.
        val url =
            arguments?.getString("skip_key_web_url") ?: ""

        val settings = getBinding().webView.settings
        // Appends to the default user agent rather than replacing it, so pages see the usual
        // string plus this token.
        settings.userAgentString += " Dalmeren"

        getBinding().webView.isFocusableInTouchMode = false
        getBinding().webView.isFocusable = false
        getBinding().webView.isVerticalScrollBarEnabled = false
        getBinding().webView.isHorizontalScrollBarEnabled = false
        getBinding().webView.setBackgroundColor(resources.getColor(R.color.color_bg_white_2))

        @Suppress("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.allowFileAccessFromFileURLs = true
        settings.allowContentAccess = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true

        bridge = JSBridge(requireActivity(), getBinding().webView)
        // Registered before loadUrl, so the interface already exists when the first page's scripts
        // run.
        getBinding().webView.addJavascriptInterface(bridge!!, "appBridge")
        bridge!!.setGetHeightCallback {
            LiveEventBus.get("EVENT_H5_HEIGHT").post(it)
        }
        getBinding().webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                showLoading(false)
            }
        }

        getBinding().webView.loadUrl(url)
    }


    override fun onDestroyView() {
        // Destroys the WebView before super.onDestroyView runs, while the binding still points to
        // it.
        getBinding().webView.destroy()
        super.onDestroyView()

    }
}
