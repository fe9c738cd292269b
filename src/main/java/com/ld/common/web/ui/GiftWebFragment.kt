/*
 * Shows a web page inside a fragment. initView reads the URL from the arguments, configures the
 * settings and user agent of binding.c, attaches a JSBridge under the name appBridge, and then
 * starts loading. When a page finishes, binding.b is hidden through setLoadingVisible(false). The
 * bridge is kept in a field so that onDestroyView can release it after binding.c is destroyed.
 */
package com.ld.common.web.ui

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.databinding.FragmentGiftWebBinding
import com.ld.common.web.jsbridge.JSBridge
import com.ld.common.web.viewmodel.WebViewModel

class GiftWebFragment : ViewBindingFragment<WebViewModel, FragmentGiftWebBinding>(FragmentGiftWebBinding::inflate) {
    private var bridge: JSBridge? = null

    private fun setLoadingVisible(reload: Boolean) {
        binding.b.isVisible = reload
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing argument falls back to an empty string, which is passed to loadUrl unchanged.
        val url = arguments?.getString("skip_key_web_url") ?: ""
        val userAgentDefault = binding.c.settings.userAgentString
        val webSettings = binding.c.settings
        // Appends a marker to the default user agent rather than replacing it.
        val userAgent = "$userAgentDefault Dalmeren"
        webSettings.userAgentString = userAgent
        binding.c.isFocusableInTouchMode = false
        binding.c.isFocusable = false
        binding.c.isVerticalScrollBarEnabled = false
        binding.c.isHorizontalScrollBarEnabled = false
        binding.c.setBackgroundColor(this.resources.getColor(R.color.color_bg_white_2))
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.allowContentAccess = true
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = true
        bridge = JSBridge(requireActivity(), binding.c).also {
            binding.c.addJavascriptInterface(it, "appBridge")
        }
        binding.c.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                setLoadingVisible(false)
            }
        }
        binding.c.loadUrl(url)
    }

    /**
     * Destroys binding.c and releases the bridge before super tears down the view.
     */
    override fun onDestroyView() {
        binding.c.destroy()
        bridge?.release()
        super.onDestroyView()
    }
}
