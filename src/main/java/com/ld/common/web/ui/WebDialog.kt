/*
 * Presents a URL full-screen in a transparent dialog. The init block sizes the window to match its
 * parent and makes its background and status bar transparent. It picks layout flags from the top
 * activity and configures the settings of binding.b. When the top activity is a FragmentActivity,
 * it attaches a JSBridge as appBridge and observes EVENT_H5_CLOSE_DIALOG with that activity as
 * lifecycle owner. Posting that event cancels the dialog. dismiss then removes the observer,
 * releases the bridge and destroys binding.b. Focus changes are forwarded to the bridge as visible
 * or hidden notifications.
 */
package com.ld.common.web.ui

import com.blankj.utilcode.util.ActivityUtils
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arch.base.android.BaseActivity
import com.ld.common.databinding.DialogWebBinding
import com.ld.common.web.jsbridge.JSBridge

class WebDialog(context: Context, url: String) : Dialog(context, R.style.TransparentDialog) {
    private val binding: DialogWebBinding = DialogWebBinding.inflate(LayoutInflater.from(context))
    private var bridge: JSBridge? = null
    /**
     * Held as a single instance so that the same reference passed to observe can later be removed
     * in dismiss.
     */
    private val closeObserver = Observer<Any>(this::cancelOnEvent)

    companion object {
        fun show(context: Context, url: String) {
            WebDialog(context, url).show()
        }
    }

    init {
        setContentView(binding.root)
        window?.let {
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val sdkVer = Build.VERSION.SDK_INT
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = Color.TRANSPARENT
            val activity = ActivityUtils.getTopActivity()
            // Adds HIDE_NAVIGATION only when the top activity is a BaseActivity whose navigation
            // bar is not visible; otherwise only the stable and fullscreen layout flags are set.
            val flag = if (activity is BaseActivity<*> && !activity.isNavBarVisible()) {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            it.decorView.systemUiVisibility = flag
            // Short-edges cutout mode needs API 28 (P); reassigning attributes applies the change
            // to the window.
            if (sdkVer >= Build.VERSION_CODES.P) {
                it.attributes?.apply {
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    it.attributes = this
                }
            }
        }
        binding.b.apply {
            setBackgroundColor(0)
            setBackgroundResource(android.R.color.transparent)
            background = null
        }
        val userAgentDefault = binding.b.settings.userAgentString
        val webSettings = binding.b.settings
        val userAgent = "$userAgentDefault Dalmeren"
        webSettings.userAgentString = userAgent
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.allowContentAccess = true
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = true

        (ActivityUtils.getTopActivity() as? FragmentActivity)?.let {
            bridge = JSBridge(it, binding.b, false).also {
                binding.b.addJavascriptInterface(it, "appBridge")
            }
            LiveEventBus.get<Any>("EVENT_H5_CLOSE_DIALOG").observe(
                it,
                closeObserver
            )
        }
        binding.b.webViewClient = WebDialogViewClient()
        binding.b.loadUrl(url)
    }

    private fun cancelOnEvent(any: Any?) {
        cancel()
    }

    /**
     * Dialog.cancel also ends up here, so closes triggered by the event run the same cleanup.
     */
    override fun dismiss() {
        super.dismiss()
        LiveEventBus.get<Any>("EVENT_H5_CLOSE_DIALOG").removeObserver(closeObserver)
        bridge?.release()
        binding.b.destroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            bridge?.notifyPageVisible()
        } else {
            bridge?.notifyPageHidden()
        }
    }
}
