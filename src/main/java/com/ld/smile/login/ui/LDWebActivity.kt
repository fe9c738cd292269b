/*
 * Shows a web page inside the login flow. onCreate reads the url and title from the launching
 * Intent and themes the top bar from the shared LDUser.h5Config. loadWebView then attaches a
 * JavaScript bridge and loads the page. The bridge name is kept in a field so onDestroy can detach
 * it. loadWebView must run after the views are bound, since it configures webView and reports load
 * progress to progressBar.
 */
package com.ld.smile.login.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.ld.smile.internal.LDValidate
import com.ld.smile.login.LDH5Config
import com.ld.smile.login.LDUser
import com.ld.smile.login.R
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import com.ld.smile.widget.LDProgress
import com.ld.smile.widget.LDWebView

import java.io.StringBufferInputStream

internal class LDWebActivity : AppCompatActivity() {

    private lateinit var parentLayout: LinearLayout
    private lateinit var backButton: ImageView
    private lateinit var titleView: TextView
    private lateinit var progressBar: LDProgress
    private lateinit var webView: LDWebView

    private var h5Config: LDH5Config? = null

    private var title: String? = null
    /**
     * Empty until onCreate reads the Intent extra; an empty value stops loadWebView from loading
     * anything.
     */
    private var url = ""
    private var interfaceName = ""

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ld_login_layout_h5)
        url = intent?.getStringExtra("key_url") ?: ""
        title = intent?.getStringExtra("key_title")
        LDUtil.transparentStatusBar(this)
        parentLayout = findViewById(R.id.ld_ll_login_web_parent)
        backButton = findViewById(R.id.ld_login_web_iv_back)
        titleView = findViewById(R.id.ld_login_web_tv_title)
        progressBar = findViewById(R.id.ld_login_web_progress)
        webView = findViewById(R.id.ld_login_webView)
        webView.setBackgroundColor(Color.TRANSPARENT)

        h5Config = LDUser.h5Config

        // Background and icon values are resource ids, so they are applied only when
        // LDValidate.areGreaterThanZero accepts them.
        h5Config?.themeStyle?.mainLayoutBackgroundColor?.let {
            if (LDValidate.areGreaterThanZero(it)) {
                parentLayout.setBackgroundResource(it)
            }
        }

        h5Config?.themeStyle?.topBarTitleColor?.let {
            // The title color is a color int, not a resource id; opaque colors such as 0xFF000000
            // are negative ints, so only 0 is treated as unset.
            if (it != 0) {
                titleView.setTextColor(it)
            }
        }
        h5Config?.themeStyle?.topBarTitleSize?.let {
            if (LDValidate.areGreaterThanZero(it)) {
                titleView.textSize = it.toFloat()
            }
        }
        h5Config?.themeStyle?.topBarIvLeftResId?.let {
            if (LDValidate.areGreaterThanZero(it)) {
                backButton.setImageResource(it)
            }
        }

        titleView.text = title
        backButton.setOnClickListener { onBackPressed() }
        loadWebView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (interfaceName.isNotEmpty()) {
            webView.removeJavascriptInterface(interfaceName)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebView() {
        // Without an interface name in the config nothing is loaded at all, and the field stays
        // empty, so onDestroy removes nothing.
        interfaceName = h5Config?.interfaceName ?: return
        // The factory is called with this activity, so the object exposed to page scripts can
        // reach it.
        val listener = h5Config?.interfaceObject?.invoke(this)
        if (listener == null) {
            LDLog.e("interfaceObject cannot be null")
            return
        }
        if (url.isNotEmpty()) {
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.setVerticalScrollBarEnabled(false)
            webView.setHorizontalScrollBarEnabled(false)
            webView.setInitialScale(100)
            webView.webViewClient = object : WebViewClient() {
                override fun shouldInterceptRequest(
                    view: WebView,
                    request: WebResourceRequest
                ): WebResourceResponse? {
                    // The test reads the activity's url field, not the request, so for a page url
                    // ending in .js every request is answered with the fixed inline script; other
                    // pages use default loading.
                    return if (url.endsWith(".js")) {
                        WebResourceResponse(
                            "text/javascript", "UTF-8", StringBufferInputStream("alert('!NO!')")
                        )
                    } else super.shouldInterceptRequest(view, request)
                }
            }
            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    progressBar.setWebProgress(newProgress)
                }
            }
            // The bridge is added before loadUrl so that the first page can see it under
            // interfaceName.
            webView.addJavascriptInterface(listener, interfaceName)
            webView.loadUrl(url)
        } else LDLog.e("url cannot be null or empty")
    }

}
