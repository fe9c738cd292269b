/*
 * Hosts a web page in a fragment: it reads the URL, title and title-bar flag from its arguments,
 * registers a JS bridge as "appBridge" and installs a WebViewClient that drives a small load state
 * machine. A page start moves the state to LOADING, the first visible commit moves it to SUCCESS,
 * and main-frame network or HTTP errors move it to ERROR. On ERROR the page is blanked and an
 * error layout with a retry button appears. Timestamps debounce page starts that come within 500
 * ms of an error or of the last accepted start. Back presses walk WebView history first, and
 * lifecycle callbacks pass visibility to the bridge and release it with the view.
 */
package com.ld.common.web.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import interfaces.IBackPressHandler as BackPressHandler
import com.blankj.utilcode.util.LogUtils
import com.ld.common.arch.base.android.BaseActivity
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.databinding.ActivityWebBinding
import com.ld.common.ext.hide
import com.ld.common.ext.show
import com.ld.common.utils.SystemBarUtil
import com.ld.common.utils.WebHelper
import com.ld.common.web.jsbridge.JSBridge
import com.ld.common.web.viewmodel.WebViewModel
import me.jessyan.autosize.AutoSizeCompat

class WebFragment :
    ViewBindingFragment<WebViewModel, ActivityWebBinding>(ActivityWebBinding::inflate), BackPressHandler {

    private var jsBridge: JSBridge? = null

    companion object {
        private const val STATE_IDLE = 0
        private const val STATE_LOADING = 1
        private const val STATE_SUCCESS = 2
        private const val STATE_ERROR = 3
    }

    /**
     * Shared by the client callbacks and retryLoad; only onPageCommitVisible can set SUCCESS, and
     * only while the state is LOADING.
     */
    private var state: Int = STATE_IDLE
    /**
     * Wall-clock millis of the last main-frame error and of the last accepted page start, both
     * compared against debounceTime.
     */
    private var lastErrorTime = 0L
    private var lastLoadStartTime = 0L
    private val debounceTime = 500L

    override fun initView(savedInstanceState: Bundle?) {
        // Missing arguments give an empty URL and title, while the title bar defaults to shown.
        val url = arguments?.getString("skip_key_web_url") ?: ""
        val title = arguments?.getString("skip_key_page_title") ?: ""
        val showTitleBar = arguments?.getBoolean("skip_show_title_bar", true) ?: true

        binding.rlTitleBar.visibility = if (showTitleBar) View.VISIBLE else View.GONE
        binding.titleText.text = title

        binding.backButton.setOnClickListener { finishActivity(it) }
        LogUtils.i("打开H5链接： $url")

        binding.webView.settings.apply {
            this.userAgentString = this.userAgentString + " PlayHub"
            javaScriptEnabled = true
            allowFileAccessFromFileURLs = true
            allowContentAccess = true
            domStorageEnabled = true
            allowFileAccess = true
        }

        // The lambda is evaluated whenever the bridge calls it, so the bridge sees the fragment's
        // current resumed and visible state rather than a snapshot.
        jsBridge = JSBridge(requireActivity(), binding.webView, false) { isResumed && isVisible }
        binding.webView.addJavascriptInterface(jsBridge!!, "appBridge")
        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)

                // Commits that follow an error or a debounced start are ignored, so the error
                // layout stays up over the blanked page.
                if (state == STATE_LOADING) {
                    state = STATE_SUCCESS
                    setLoadingVisible(false)
                    applyErrorPage(false, view)

                    LogUtils.d("onPageCommitVisible - state: SUCCESS")
                } else {
                    LogUtils.d("onPageCommitVisible - ignore, current state: $state")
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                // Ignore page starts that follow the previous one too closely
                val now = System.currentTimeMillis()
                // Example: an error at t=0 followed by the blank page's start at t=100 returns
                // here, so the state stays ERROR.
                if (state == STATE_ERROR && now - lastErrorTime < debounceTime) return
                // Starts at t=0 and t=300 keep only the first; a start at t=600 is accepted again.
                if (now - lastLoadStartTime < debounceTime) {
                    LogUtils.d("onPageStarted - debounced")
                    return
                }
                lastLoadStartTime = now

                state = STATE_LOADING
                setLoadingVisible(true)
                applyErrorPage(false, view)

                LogUtils.d("onPageStarted - state: LOADING")
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Failures of subresources such as images are ignored; a null request is treated
                // as the main frame.
                if (request != null && !request.isForMainFrame) return

                state = STATE_ERROR
                lastErrorTime = System.currentTimeMillis()

                // The bar is forced visible even when the arguments hid it; retryLoad restores the
                // argument's setting.
                binding.rlTitleBar.show()
                binding.errorLayout.errorText.text = error?.description
                applyErrorPage(true, view)

                LogUtils.d("onReceivedError")
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                if (request != null && !request.isForMainFrame) return

                state = STATE_ERROR
                lastErrorTime = System.currentTimeMillis()

                binding.rlTitleBar.show()
                // Shows only the numeric status, for example "404".
                binding.errorLayout.errorText.text = errorResponse?.statusCode?.toString()
                applyErrorPage(true, view)

                LogUtils.d("onReceivedHttpError")
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning true tells WebView that the URL was handled outside it, so the
                // helper's result decides whether the WebView navigates.
                return WebHelper.openNonHttpLink(requireActivity(), url)
            }
        }
        binding.webView.loadUrl(url)
        // The retry reuses the URL read from the arguments, not the page the WebView last reached.
        binding.errorLayout.retryButton.setOnClickListener { retryLoad(url, showTitleBar, it) }

        AutoSizeCompat.autoConvertDensityOfGlobal(resources)
    }

    override fun onBackPressed(): Boolean {
        // The binding check covers back presses that arrive before the view exists or after it is
        // destroyed.
        if (isBindingInitialized() && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return false
    }

    private fun finishActivity(v: View) = requireActivity().finish()

    private fun applyErrorPage(show: Boolean, view: WebView? = null) {
        if (show) {
            // Empty data replaces the failed page's content, and showing the layout is posted so
            // it runs after the current client callback returns.
            view?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            view?.post { showErrorLayout() }

            requireActivity().let {
                // When the activity skips the top inset, a visible bar gets a top margin equal to
                // the status-bar height; the cast requires a LinearLayout parent.
                if (it is BaseActivity<*> && it.isTopInsetSkipped() && binding.rlTitleBar.visibility == View.VISIBLE) {
                    val params = binding.rlTitleBar.layoutParams as LinearLayout.LayoutParams
                    params.topMargin = SystemBarUtil.getStatusBarHeight(requireActivity())
                    binding.rlTitleBar.layoutParams = params
                }
            }

            setLoadingVisible(false)
        } else {
            binding.errorLayout.root.hide()
        }
    }

    private fun showErrorLayout() {
        binding.errorLayout.root.show()
    }

    private fun setLoadingVisible(show: Boolean) {
        binding.loadingView.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun retryLoad(url: String, showTitleBar: Boolean, v: View) {
        // Retries only from ERROR; IDLE lets the next accepted page start set LOADING.
        if (state == STATE_ERROR) {
            state = STATE_IDLE
            binding.webView.loadUrl(url)
            binding.rlTitleBar.visibility = if (showTitleBar) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        // Released and destroyed before super so the binding is still reachable.
        jsBridge?.release()
        jsBridge = null
        binding.webView.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        // The bridge hears about hiding before the pause completes and about showing after the
        // resume completes.
        jsBridge?.notifyPageHidden()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        jsBridge?.notifyPageVisible()
    }
}
