/*
 * Connects a WebView page to native app features. The page sends Base64-encoded JSON requests
 * through callApp, which decodes them and posts each one to the main thread, where dispatchRequest
 * routes it by method name to a handler. Handlers that answer tag their result with the request's
 * callback name and return it through sendResponse, which Base64-encodes the JSON and calls
 * window.jsBridge.callJs in the page. When observesLifecycle is true, the bridge follows the
 * activity: it tells the page whether it is visible on resume and pause, and drops the pending
 * third-party login on destroy. Only one LoginConfig is held at a time; it is replaced on each
 * token request and cleared once LoginResultHandler gets a result.
 */
package com.ld.web.ui

import account.UserInfoManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.j0_2
import com.blankj.utilcode.util.t1_2
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.toJson
import com.ld.common.ldcode.LDCodeTaskManager
import com.ld.common.ldcode.LDCodeTaskParams
import com.ld.common.manager.market.MarketManger
import com.ld.common.utils.AppInfoList
import com.ld.common.utils.AppInstaller
import com.ld.common.utils.AppLog
import com.ld.common.utils.AppVersionUtils
import com.ld.common.utils.DeviceUtils
import com.ld.common.utils.InstalledAppUtils
import com.ld.common.utils.StatusBarUtils
import com.ld.smile.login.LDLoginResult
import com.ld.smile.login.LDUser
import com.ld.smile.login.LoginCallback
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.LoginMode
import com.ld.web.bean.DeviceInfo
import com.ld.web.bean.GetHeightParams
import com.ld.web.bean.GetStatusBarMode
import com.ld.web.bean.JsBridgeRequest
import com.ld.web.bean.JsBridgeResponse
import com.ld.web.bean.LoginInfo
import com.ld.web.bean.OpenPageParams
import com.ld.web.bean.ShowTitleParams
import com.ld.web.bean.ShowToastParams
import config.UrlConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import router.PageRouter
import toast.Toaster

/**
 * JS-Bridge 管理类
 * @param activity       宿主 FragmentActivity
 * @param webView        对应的 WebView 实例
 * @param observesLifecycle true 表示内部注册 LifecycleObserver，
 *                          false 表示完全由外部管理生命周期。
 */
class JSBridge(
    val activity: FragmentActivity,
    private val webView: WebView,
    private val observesLifecycle: Boolean = true,
) : DefaultLifecycleObserver {

    /**
     * JavascriptInterface calls arrive off the main thread, so each request is posted through this
     * handler before it touches the activity, views or the WebView.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The single in-flight third-party login. Each getThirdLoginToken releases and replaces it,
     * and it is set back to null after a result or in onDestroy.
     */
    private var loginConfig: LoginConfig? = null

    /**
     * Set by the host and invoked for "closeDialog". While it is null, that request does nothing.
     */
    private var closeDialogCallback: (() -> Unit)? = null
    /**
     * Receives the height from "getHeight" requests, converted to Int. While it is null, those
     * requests are dropped.
     */
    private var getHeightCallback: ((Int) -> Unit)? = null
    val isLifecycleAware: Boolean
        get() = observesLifecycle

    init {
        // When this is false, the host must call notifyPageVisible and notifyPageHidden itself,
        // and the onDestroy cleanup is never triggered.
        if (observesLifecycle) {
            activity.lifecycle.addObserver(this)
        }
    }

    /* -------------------- 对外 API -------------------- */
    fun setCloseDialogCallback(closeDialogCallback: () -> Unit) {
        this.closeDialogCallback = closeDialogCallback
    }

    fun setGetHeightCallback(getHeightCallback: (Int) -> Unit) {
        this.getHeightCallback = getHeightCallback
    }

    @JavascriptInterface
    fun callApp(data: String) {
        // Any decode or parse failure is caught and printed, so a malformed message gets no reply.
        // A null parse result also returns without a reply.
        try {
            j0_2.l("Android接收到JS消息，base64 = ：$data")
            // Decoding uses NO_WRAP, the same flag sendResponse uses when encoding.
            val json = String(Base64.decode(data, Base64.NO_WRAP))
            j0_2.l("Android接收到JS消息，base64转json = ：$json")
            val request = GsonUtils.fromJson(json, JsBridgeRequest::class.java) ?: return
            mainHandler.post { dispatchRequest(request) }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Base64 output holds only letters, digits, '+', '/' and '=', so it sits inside the
     * single-quoted JavaScript literal without escaping. Callers must be on the main thread,
     * because WebView methods need the UI thread.
     */
    fun sendResponse(response: JsBridgeResponse<Any>) {
        val json = GsonUtils.toJson(response)
        // 响应可能包含登录 token，不输出内容
        j0_2.l("Android调用JS")
        val base64 = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
        val js = "javascript:window.jsBridge.callJs('$base64')"
        webView.evaluateJavascript(js, null)
    }

    fun notifyPageVisible() {
        // This is an event, not a reply: "onPageChanged" stands where a callback name would go,
        // and the payload is {visible: true}.
        sendResponse(JsBridgeResponse("onPageChanged", mapOf("visible" to true)))
    }

    fun notifyPageHidden() {
        sendResponse(JsBridgeResponse("onPageChanged", mapOf("visible" to false)))
    }

    /* -------------------- 生命周期回调 -------------------- */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        notifyPageVisible()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        notifyPageHidden()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Guarded by the same flag as the registration in init, so the bridge only removes itself
        // when it added itself.
        if (observesLifecycle) {
            activity.lifecycle.removeObserver(this)
        }
        loginConfig?.release()
        loginConfig = null
    }

    /* -------------------- 私有分发 -------------------- */
    private fun dispatchRequest(request: JsBridgeRequest<*>) {
        // Unknown methods are ignored without a reply. Only handlers for getMarketConfig,
        // getThirdLoginToken, getDeviceInfo, getInstalledApps, login and toLogin answer, and each
        // answers only when the request carries a callback.
        when (request.method) {
            "getMarketConfig" -> handleGetMarketConfig(request)
            "getThirdLoginToken" -> handleGetThirdLoginToken(request)
            "getDeviceInfo" -> handleGetDeviceInfo(request)
            "setStatusBarMode" -> handleSetStatusBarMode(request)
            "openPage" -> handleOpenPage(request)
            "handleLDCodeTask" -> handleLDCodeTask(request)
            "login" -> handleLogin(request)
            "showToast" -> handleShowToast(request)
            "getHeight" -> handleGetHeight(request)
            "showTitle" -> handleShowTitle(request)
            "getInstalledApps" -> handleGetInstalledApps(request)
            "closeDialog" -> closeDialogCallback?.invoke()
            "goBack" -> finishActivity()
            "toLogin" -> launchLogin(request)
            else -> { /* ignore unknown */ }
        }
    }

    /* ==================== 以下为独立方法 ================================== */

    /** getInstalledApps */
    private fun handleGetInstalledApps(request: JsBridgeRequest<*>) {
        // The list is built inside withContext, and the reply is sent after it returns within
        // lifecycleScope. If the activity is destroyed first, the coroutine is cancelled and no
        // reply goes out.
        activity.lifecycleScope.launch {
            val list = withContext(Dispatchers.a()) {
                InstalledAppUtils.getInstalledApps()
            }
            request.callback?.let { sendResponse(JsBridgeResponse(it, AppInfoList(list))) }
        }
    }

    /** getMarketConfig */
    private fun handleGetMarketConfig(request: JsBridgeRequest<*>) {
        try {
            // If getConfig throws, the error is logged and the page gets no reply.
            request.callback?.let { sendResponse(JsBridgeResponse(it, MarketManger.getConfig())) }
        } catch (e: Throwable) {
            e.printStackTrace(); AppLog.logError("getMarketConfig onFailure $e")
        }
    }

    /** getThirdLoginToken */
    private fun handleGetThirdLoginToken(request: JsBridgeRequest<*>) {
        try {
            AppLog.log(TAG, "getThirdLoginToken request ${request.toJson()}")
            // request.data is re-serialized to JSON to read "type". A missing type yields "",
            // which matches neither branch below, yet the previous loginConfig is still released
            // and replaced.
            val type = JSONObject(GsonUtils.toJson(request.data)).optString("type")
            loginConfig?.release()
            loginConfig = LoginConfig(activity, LoginResultHandler(request, type, this))
            // For example, data {"type": LoginMode.GOOGLE.value} starts Google login. The reply
            // comes later through LoginResultHandler, not from this method.
            if (type == LoginMode.GOOGLE.value) {
                LDUser.loginGoogle(loginConfig ?: return)
            } else if (type == LoginMode.FACEBOOK.value) {
                LDUser.loginFaceBook(loginConfig ?: return)
            }
        } catch (e: Throwable) {
            e.printStackTrace(); AppLog.logError("getThirdLoginToken onFailure $e")
        }
    }

    /** getDeviceInfo */
    private fun handleGetDeviceInfo(request: JsBridgeRequest<*>) {
        // osApi is a fixed string. The screen sizes are passed through t1_2.g before they are
        // sent.
        val info = DeviceInfo(
            osVersion = Build.VERSION.SDK_INT.toString(),
            osApi = "666600005",
            appVersionCode = AppVersionUtils.getVersionCode(),
            appVersionName = DeviceUtils.getVersionName(),
            installSource = AppInstaller.getInstallSource(),
            screenHeight = t1_2.g(StatusBarUtils.getScreenHeight(activity)),
            screenWidth = t1_2.g(StatusBarUtils.getScreenWidth(activity)),
        )
        request.callback?.let { sendResponse(JsBridgeResponse(it, info)) }
    }

    /** setStatusBarMode */
    private fun handleSetStatusBarMode(request: JsBridgeRequest<*>) {
        try {
            // request.data is round-tripped through Gson to turn the generic parsed value into the
            // typed params class. The handlers below use the same step.
            val mode = GsonUtils.fromJson(GsonUtils.toJson(request.data), GetStatusBarMode::class.java)
            mode?.let { StatusBarUtils.setLightMode(activity, it.light) }
        } catch (e: Throwable) { e.printStackTrace() }
    }

    /** openPage */
    private fun handleOpenPage(request: JsBridgeRequest<*>) {
        try {
            val page = GsonUtils.fromJson(GsonUtils.toJson(request.data), OpenPageParams::class.java)
            page?.let {
                val url = it.url
                // A null or empty url is ignored.
                if (!url.isNullOrEmpty()) {
                    PageRouter.open(Uri.parse(url))
                }
            }
        } catch (e: Throwable) { e.printStackTrace() }
    }

    /** handleLDCodeTask */
    private fun handleLDCodeTask(request: JsBridgeRequest<*>) {
        try {
            val p = GsonUtils.fromJson(GsonUtils.toJson(request.data), LDCodeTaskParams::class.java)
            p?.let { LDCodeTaskManager.handleTask(activity, it) }
        } catch (e: Throwable) { e.printStackTrace() }
    }

    /** login */
    private fun handleLogin(request: JsBridgeRequest<*>) {
        // Only a page of the app's site is told the signed-in user and its token.
        if (!UrlConfig.isSiteUrl(webView.url)) return
        // Nullable profile fields become "" so the page always gets strings. The uid and token are
        // passed as they are.
        val loginInfo = LoginInfo(
            uid = UserInfoManager.uid,
            token = UserInfoManager.token,
            avatar = UserInfoManager.getAvatar() ?: "",
            nickName = UserInfoManager.getNickName() ?: "",
            email = UserInfoManager.getEmail() ?: "",
            mobile = UserInfoManager.getMobile() ?: "",
            phonePrefix = UserInfoManager.getPhonePrefix() ?: "",
        )
        request.callback?.let { sendResponse(JsBridgeResponse(it, loginInfo)) }
    }

    /** showToast */
    private fun handleShowToast(request: JsBridgeRequest<*>) {
        try {
            val p = GsonUtils.fromJson(GsonUtils.toJson(request.data), ShowToastParams::class.java)
            // A null or empty text shows nothing.
            p?.text?.takeIf { it.isNotEmpty() }?.let { Toaster.show(it) }
        } catch (e: Throwable) { e.printStackTrace() }
    }

    /** getHeight */
    private fun handleGetHeight(request: JsBridgeRequest<*>) {
        try {
            val p = GsonUtils.fromJson(GsonUtils.toJson(request.data), GetHeightParams::class.java)
            // Nothing happens if height is absent or no callback is set.
            p?.height?.let { getHeightCallback?.invoke(it.toInt()) }
        } catch (e: Throwable) { e.printStackTrace() }
    }

    /** showTitle */
    private fun handleShowTitle(request: JsBridgeRequest<*>) {
        try {
            val p = GsonUtils.fromJson(GsonUtils.toJson(request.data), ShowTitleParams::class.java)
            p?.let {
                // Only a WebV2Activity host has a title bar to change. A missing text is shown as
                // "".
                if (activity is WebV2Activity) {
                    activity.setTitleBar(it.show, it.text ?: "")
                }
            }
        } catch (e: Throwable) { e.printStackTrace() }
    }

    /* -------------------- 辅助 -------------------- */
    private fun finishActivity() = activity.finish()

    /**
     * The reply goes through handleLogin, so the site-URL check still applies when the login state
     * turns true.
     */
    private fun launchLogin(request: JsBridgeRequest<*>) {
        // Each request is answered once, when the user is logged in; then its observer goes.
        UserInfoManager.getLoginState().observe(activity, object : Observer<Boolean> {
            // False values are ignored, and the observer stays registered until a true value
            // arrives or the activity's lifecycle removes it.
            override fun onChanged(value: Boolean) {
                // The observer removes itself before replying, so a later change of login state
                // cannot answer the same request again.
                if (value) { UserInfoManager.getLoginState().removeObserver(this); handleLogin(request) }
            }
        })
        // ARouter 跳转登录
        ActivityARouterHelper.launcherLogin()
    }

    /* -------------------- 内部类 -------------------- */
    private class LoginResultHandler(
        private val request: JsBridgeRequest<*>,
        private val type: String,
        private val bridge: JSBridge,
    ) : LoginCallback {
        /**
         * On failure the page still gets a reply: the requested type with an empty token.
         */
        override fun onError(exception: Exception) {
            request.callback?.let {
                bridge.sendResponse(JsBridgeResponse(it, mapOf("type" to type, "token" to "")))
            }
            // This clears whatever config the bridge currently holds, which is the one this
            // handler was created with unless a newer request replaced it.
            bridge.loginConfig?.release()
            bridge.loginConfig = null
        }

        /**
         * The reported type comes from the mode passed to the callback, not from the stored
         * request type.
         */
        override fun onSuccess(mode: LoginMode, result: LDLoginResult) {
            request.callback?.let {
                bridge.sendResponse(JsBridgeResponse(it, mapOf("type" to mode.value, "token" to result.token)))
            }
            bridge.loginConfig?.release()
            bridge.loginConfig = null
        }
    }

    companion object {
        /**
         * The log tag used for AppLog messages from this bridge.
         */
        const val TAG = "JSBridge"
    }
}
