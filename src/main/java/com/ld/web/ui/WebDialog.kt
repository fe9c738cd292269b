/*
 * Presents a URL in a transparent dialog that fills the screen, with its WebView drawn behind the
 * status bar. The constructor does all the work in order: window layout and system UI flags, then
 * WebView styling and settings, then the bridge, and loadUrl last. The page can close the dialog
 * through appBridge, and any dismissal destroys the WebView. Launcher.show is the one-call entry
 * point.
 */
package com.ld.web.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.a_2
import com.ld.common.R
import com.ld.common.arch.base.android.BaseActivity
import com.ld.web.databinding.DialogWebBinding

class WebDialog(context: Context, url: String) : Dialog(
    context, R.style.TransparentDialog
) {
    /**
     * Inflated without a parent, so the setLayout call below sets the dialog size, not the layout
     * file.
     */
    private val binding = DialogWebBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.statusBarColor = Color.TRANSPARENT
            val activity = a_2.P()
            // The hide-navigation layout flag is added only when the activity returned by a_2.P()
            // is a BaseActivity whose isShowNavigationBar() is false. For any other result,
            // including null, content is laid out to stay clear of the navigation bar.
            var uiOptions = if (activity is BaseActivity && !activity.isShowNavigationBar()) {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
            window?.decorView?.systemUiVisibility = uiOptions
        }

        if (sdkInt >= Build.VERSION_CODES.P) {
            val lp = window?.attributes
            if (lp != null) {
                // SHORT_EDGES lets content extend into a display cutout along the short screen
                // edges.
                lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            // The changed attributes are assigned back so the window applies them.
            window?.attributes = lp
        }

        // Clears the WebView background in three ways, so no default color shows through the
        // transparent dialog.
        binding.webView.apply {
            setBackgroundColor(0)
            setBackgroundResource(android.R.color.transparent)
            background = null
        }
        val settings = binding.webView.settings
        settings.userAgentString += " Dalmeren"

        @Suppress("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.allowFileAccessFromFileURLs = true
        settings.allowContentAccess = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true

        val topActivity = a_2.P()
        // If no FragmentActivity is found, no bridge is added, and the page has no appBridge to
        // close the dialog with.
        if (topActivity is FragmentActivity) {
            val bridge = JSBridge(topActivity, binding.webView)
            bridge.setCloseDialogCallback {
                // Dialog.cancel ends in dismiss, so this path also destroys the WebView.
                cancel()
            }
            binding.webView.addJavascriptInterface(bridge, "appBridge")
        }
        // Setting any WebViewClient keeps link navigation inside this WebView instead of handing
        // it to another app.
        binding.webView.webViewClient = EmptyWebViewClient()
        binding.webView.loadUrl(url)
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after super.dismiss, so the WebView is destroyed only once the dialog has been
        // taken off the screen.
        binding.webView.destroy()
    }

    companion object Launcher {
        fun show(context: Context, url: String) {
            WebDialog(context, url).show()
        }
    }

    private class EmptyWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }
}
