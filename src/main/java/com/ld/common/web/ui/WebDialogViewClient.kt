package com.ld.common.web.ui

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Used by WebDialog; onPageFinished only defers to the default WebViewClient behavior.
 */
class WebDialogViewClient : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }
}
