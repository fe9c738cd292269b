/*
 * Shows a captcha web page in a dialog and relays its result through the page script. newInstance
 * packs the address and size into the arguments, onViewCreated copies them into fields, and
 * initView sizes the LDWebView, exposes this fragment to the page as Android and loads the address
 * with sizes appended. The page then calls resizeView, closeAndTransmit or closeView; the last two
 * hand a string to mAnswerListener and dismiss.
 */
package com.ld.smile.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import com.ld.smile.bean.CaptchaBean
import com.ld.smile.util.LDDeviceUtils
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import com.ld.smile.util.runMain
import com.ld.smile.widget.LDWebView

/**
 * @Description: 验证码h5认证弹窗样式 dialog
 */
internal class LDH5VerifyFragment : LDBaseDialogFragment() {

    private var url: String? = null

    private var width: Int? = -1

    private var height: Int? = -1

    private lateinit var webView: LDWebView

    override fun createRootView(inflater: LayoutInflater, viewGroup: ViewGroup?): View? = LayoutInflater.from(context).inflate(R.layout.ld_dialog_h5_verify, viewGroup, false)

    override fun initView(savedInstanceState: Bundle?) {
        val url = this.url ?: return
        webView = requireView().requireViewById(R.id.ld_base_webView)
        val layoutParams = webView.layoutParams.apply {
            // Null only when there are no arguments, since Bundle.getInt gives 0 for a missing
            // key; the view then starts at size 0 until the page calls resizeView.
            this.width = this@LDH5VerifyFragment.width ?: 0
            this.height = this@LDH5VerifyFragment.height ?: 0
        }
        webView.layoutParams = layoutParams
        webView.setBackgroundColor(Color.TRANSPARENT)  // 设置背景色
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.setInitialScale(100)                   // 设置缩放比例
        webView.addJavascriptInterface(this, "Android")// 添加到js中通信
        // Appends with & when the address already has a query, e.g. .../captcha?id=7 becomes
        // .../captcha?id=7&screenWidth=...; a ? at index 0, or no ? at all, picks ?.
        val divider = if (url.indexOf("?") > 0) "&" else "?"
        // These are the raw argument sizes, as in the layout. E.g. a 1080x1920 screen with a
        // 300x200 captcha gives
        // screenWidth=1080&screenHeight=1920&webViewWidth=300&webViewHeight=200.
        val params = "screenWidth=${LDDeviceUtils.getScreenWidth()}&screenHeight=${LDDeviceUtils.getScreenHeight()}&webViewWidth=${width}&webViewHeight=${height}"
        val completeUrl = "$url${divider}$params"
        LDLog.e("LDH5VerifyFragment -> url :$completeUrl")
        webView.loadUrl(completeUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fields are filled from the arguments before the base onViewCreated runs; initView
        // reads them and stops early when url is null.
        this.url = arguments?.getString("key_url")
        this    .width = arguments?.getInt("key_width")
        this   .height = arguments?.getInt("key_height")
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * js获取弹窗宽高
     */
    @JavascriptInterface
    fun resizeView(width: Int, height: Int) {
        LDLog.e("LDH5VerifyFragment -> resizeView:$width , $height")
        // Bridge calls arrive on a WebView background thread, and layout parameters must be
        // changed on the UI thread, hence runMain; reassigning layoutParams makes the view lay out
        // again at the new pixel size.
        runMain {
            webView.layoutParams.apply {
                this.width = width
                this.height = height
            }.let { webView.layoutParams = it }
        }
    }

    /**
     * js通信调用答案传输
     */
    @JavascriptInterface
    fun closeAndTransmit(answer: String) {
        // An empty answer keeps the dialog open with a tip, so the listener never gets an empty
        // string from this path; an empty string is sent only by closeView.
        if (answer.isEmpty()) {
            LDUtil.toast(getString(R.string.ld_dialog_tip))
            return
        }
        LDLog.e("LDH5VerifyFragment -> closeAndTransmit:$answer")
        mAnswerListener?.invoke(answer)
        dismissAllowingStateLoss()
    }

    /**
     * js通信调用关闭当前弹窗
     */
    @JavascriptInterface
    fun closeView() {
        LDLog.e("LDH5VerifyFragment -> closeView")
        mAnswerListener?.invoke("")
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(captchaBean: CaptchaBean): LDH5VerifyFragment = LDH5VerifyFragment().apply {
            this.arguments = Bundle().apply {
                this.putString("key_url", captchaBean.captchaData)
                this.putInt("key_width", captchaBean.width)
                this.putInt("key_height", captchaBean.height)
            }
        }
    }
}
