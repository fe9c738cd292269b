/*
 * Carries out requests that a web page sends over the JavaScript bridge. handleRequest picks a
 * handler by the request's method name. Each handler turns request.data into JSON with Gson, reads
 * it as a typed bean or a JSONObject, then answers through jsCaller.sendResponse under the page's
 * callback name, or posts a LiveEventBus event for native screens. From construction on, login
 * state changes are pushed to the page. The only mutable state, loginConfig, holds one pending
 * third-party login.
 */
package com.ld.common.web.jsbridge

import com.blankj.utilcode.util.SizeUtils
import service.LoginHelper
import service.ServiceLocator
import android.webkit.WebView
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ads.AdsManager
import app.view2.ToastUtils2
import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.toJsonString
import com.ld.common.ldcode.LDCodeDownloadManager
import com.ld.common.ldcode.LDCodeTaskManager
import com.ld.common.ldcode.LDCodeTaskParams
import com.ld.common.manager.market.MarketManger
import com.ld.common.utils.AppInfoList
import com.ld.common.utils.AppLauncher
import com.ld.common.utils.ChannelHelper
import com.ld.common.utils.ContentKeyProvider
import com.ld.common.utils.DeviceUtils
import com.ld.common.utils.LogUtils
import com.ld.common.utils.SystemBarUtil
import com.ld.common.web.jsbridge.bean.DeviceInfo
import com.ld.common.web.jsbridge.bean.GetHeightParams
import com.ld.common.web.jsbridge.bean.GetStatusBarMode
import com.ld.common.web.jsbridge.bean.JsBridgeRequest
import com.ld.common.web.jsbridge.bean.JsBridgeResponse
import com.ld.common.web.jsbridge.bean.LoginInfo
import com.ld.common.web.jsbridge.bean.OpenPageParams
import com.ld.common.web.jsbridge.bean.ShowTitleParams
import com.ld.common.web.jsbridge.bean.ShowToastParams
import com.ld.common.web.ui.WebV2Activity
import com.ld.smile.login.LDLoginResult
import com.ld.smile.login.LDUser
import com.ld.smile.login.LoginCallback
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.LoginMode
import config.UrlConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import route.RouteComponent

/**
 * The page talks through webView and gets answers through jsCaller. isActiveProvider is consulted
 * only by setStatusBarMode; when it is null, the handler counts as active.
 */
class JSNativeHandler(
    private val activity: FragmentActivity,
    private val webView: WebView,
    private val jsCaller: JSNativeCaller,
    private val isActiveProvider: Function0<Boolean>? = null
) {

    companion object {
        const val TAG = "JSNativeHandler"
    }

    /**
     * Holds at most one pending Google or Facebook login. It is set before the login starts and
     * set back to null on success, on error or by releaseLoginConfig.
     */
    private var loginConfig: LoginConfig? = null

    /**
     * The observer is registered once per handler, with the activity as lifecycle owner, so pushes
     * to the page follow the activity's lifecycle.
     */
    init {
        ServiceLocator.get(LoginHelper::class.java).getLoginState().observe(activity) {
            handleLoginState(it)
        }
    }

    /**
     * 登录状态变化时通知 H5
     */
    private fun handleLoginState(isLogin: Boolean) {
        // A logout event goes to any loaded page. User details and the token go only to pages that
        // UrlConfig.isSiteUrl accepts, so a signed-in user on another page gets no event at all.
        if (!isLogin) {
            jsCaller.sendResponse(JsBridgeResponse("onLogout"))
        } else if (UrlConfig.isSiteUrl(webView.url)) {
            val loginHelper = ServiceLocator.get(LoginHelper::class.java)
            val loginInfo = LoginInfo(
                userId = loginHelper.getUserId().orEmpty(),
                account = loginHelper.getAccount().orEmpty(),
                nickname = loginHelper.getNickname().orEmpty(),
                avatarUrl = loginHelper.getAvatarUrl().orEmpty(),
                phone = loginHelper.getPhone().orEmpty(),
                email = loginHelper.getEmail().orEmpty(),
                token = loginHelper.getToken().orEmpty()
            )
            jsCaller.sendResponse(JsBridgeResponse("onLoginResult", loginInfo))
        }
    }

    /**
     * Method names with no branch fall through. They are ignored and no response goes back to the
     * page.
     */
    fun handleRequest(request: JsBridgeRequest<*>) {
        when (request.method) {
            // 核心浏览器功能
            "goBack" -> goBack() // 物理返回
            "openPage" -> openPage(request) // Schema 路由跳转
            "showToast" -> showToast(request) // 吐司显示
            "showTitle" -> showTitle(request) // 动态标题设置
            "closeDialog" -> closeDialog() // 关闭 Dialog
            // 业务逻辑功能
            "login" -> login(request) // 登录信息获取
            "toLogin" -> toLogin(request) // 跳转登录界面
            "getThirdLoginToken" -> getThirdLoginToken(request) // 第三方登录 Token 获取
            "getHeight" -> reportHeight(request) // 内容高度回传交互
            // 平台特定功能
            "runAppAds" -> runAppAds(request) // 广告展示
            "runAppAdsPreload" -> runAppAdsPreload(request) // 广告预加载
            // 工具与系统信息
            "getDeviceInfo" -> getDeviceInfo(request) // 设备信息获取
            "setStatusBarMode" -> setStatusBarMode(request) // 状态栏样式控制
            "getInstalledApps" -> getInstalledApps(request) // 扫描已安装应用
            "getMarketConfig" -> getMarketConfig(request) // 应用商店配置获取
            // 业务具体交互
            "setBottomNavigation" -> {
                try {
                    val json = JSONObject(GsonUtils.toJson(request.data))
                    // optBoolean returns false when isShow is missing, so a data object without
                    // the key posts false.
                    val isShow = json.optBoolean("isShow")
                    LiveEventBus.get<Boolean>("EVENT_SET_BOTTOM_NAVIGATION").post(isShow)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            "handleLDCodeTask" -> handleLDCodeTask(request) // 乐点激励流程控制
            "downloadApp" -> downloadApp(request) // 应用下载触发
            "getAppDownloadStatus" -> getAppDownloadStatus(request) // 下载进度反馈
        }
    }

    /**
     * 设置状态栏模式
     */
    fun setStatusBarMode(request: JsBridgeRequest<*>) {
        // Only an explicit false from the provider skips the change. A null provider or a true
        // result lets it through.
        if (isActiveProvider?.invoke() == false) {
            LogUtils.debug(TAG, "setStatusBarMode ignored: fragment is not active")
            return
        }
        try {
            // The round trip through JSON turns whatever shape Gson decoded data into, such as a
            // map, into the bean. A null bean leaves the status bar untouched.
            val statusBarMode =
                GsonUtils.fromJson(GsonUtils.toJson(request.data), GetStatusBarMode::class.java)
            statusBarMode?.apply {
                SystemBarUtil.setLightStatusBar(activity, light)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 显示吐司提示
     */
    fun showToast(request: JsBridgeRequest<*>) {
        try {
            val params =
                GsonUtils.fromJson(GsonUtils.toJson(request.data), ShowToastParams::class.java)
            val text = params?.text
            // A missing or empty text shows no toast, so the page cannot show a blank toast.
            if (!text.isNullOrEmpty()) {
                ToastUtils2.show(text)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转登录界面
     */
    fun toLogin(request: JsBridgeRequest<*>) {
        // No response is sent from here. The page learns of a completed login only through
        // handleLoginState, when the observed state changes.
        ActivityARouterHelper.launcherLogin()
    }

    /**
     * 下载应用
     */
    fun downloadApp(request: JsBridgeRequest<*>) {
        try {
            val data = JSONObject(GsonUtils.toJson(request.data))
            // optString returns an empty string for a missing key, so absent fields reach the
            // manager as empty strings, not nulls.
            val action = data.optString("action")
            val packageName = data.optString("packageName")
            val language = data.optString("language")
            val position = data.optString("position")
            // Any action other than download or cancel is ignored without a reply.
            if ("download" == action) {
                LDCodeDownloadManager.downloadApp(activity, packageName, position, language)
            } else if ("cancel" == action) {
                LDCodeDownloadManager.cancelDownload(activity, packageName, language)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 获取下载状态
     */
    fun getAppDownloadStatus(request: JsBridgeRequest<*>) {
        try {
            val data = JSONObject(GsonUtils.toJson(request.data))
            val packageName = data.optString("packageName")
            val language = data.optString("language")
            // This method itself sends nothing to the page; it only passes packageName and
            // language to the download manager.
            LDCodeDownloadManager.checkAppDownloadStatus(activity, packageName, language)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 上报 H5 内容高度
     */
    fun reportHeight(request: JsBridgeRequest<*>) {
        try {
            val params =
                GsonUtils.fromJson(GsonUtils.toJson(request.data), GetHeightParams::class.java)
            val height = params?.height
            // A request without a height posts nothing, so listeners never receive a null.
            if (height != null) {
                LiveEventBus.get<Int>("EVENT_H5_HEIGHT").post(height)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 获取应用列表
     */
    fun getInstalledApps(request: JsBridgeRequest<*>) {
        // The scan runs on the IO dispatcher so it stays off the main thread. The reply is sent
        // back on lifecycleScope's dispatcher, and the coroutine is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch {
            val allInstalledApps = withContext(Dispatchers.IO) {
                AppLauncher.getAllInstalledApps()
            }
            val callback = request.callback
            // Without a callback name the scan still runs, but its result is dropped.
            callback?.apply {
                val response = JsBridgeResponse(
                    method = callback, data = AppInfoList(allInstalledApps)
                )
                jsCaller.sendResponse(response)
            }
        }
    }

    /**
     * 获取应用市场配置数据
     */
    fun getMarketConfig(request: JsBridgeRequest<*>) {
        try {
            val callback = request.callback
            callback?.apply {
                // The market configuration is read only when the page supplied a callback to
                // receive it.
                val marketConfig = MarketManger.getMarket()
                val response = JsBridgeResponse(
                    method = callback,
                    data = marketConfig
                )
                jsCaller.sendResponse(response)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtils.error("getMarketConfig onFailure $e")
        }
    }

    /**
     * 获取完整的第三方登录 Token 对象。
     */
    fun getThirdLoginToken(request: JsBridgeRequest<*>) {
        try {
            LogUtils.debug(TAG, "getThirdLoginToken request ${request.toJsonString()}")
            val data = JSONObject(GsonUtils.toJson(request.data))
            val type = data.optString("type")

            // An earlier pending login is released first, so this handler never keeps two
            // LoginConfig instances at once.
            releaseLoginConfig()
            this.loginConfig = LoginConfig(activity, object : LoginCallback {
                override fun onSuccess(mode: LoginMode, result: LDLoginResult) {
                    val callback = request.callback
                    // The type sent back is mode.value from the login result, not the requested
                    // type string.
                    callback?.apply {
                        val response = JsBridgeResponse(
                            method = callback, data = mapOf(
                                "type" to mode.value, "token" to result.token
                            )
                        )
                        jsCaller.sendResponse(response)
                    }
                    loginConfig?.release()
                    loginConfig = null
                }

                override fun onError(exception: Exception) {
                    val callback = request.callback
                    callback?.apply {
                        // On failure, the requested type is echoed with an empty token, so the
                        // page can tell a failed login from a success by the token.
                        val response = JsBridgeResponse(
                            method = callback, data = mapOf(
                                "type" to type, "token" to ""
                            )
                        )
                        jsCaller.sendResponse(response)
                    }
                    loginConfig?.release()
                    loginConfig = null
                }
            })
            // A type that matches neither Google nor Facebook creates a config but starts no
            // login. That config stays until the next call or releaseLoginConfig.
            if (type == LoginMode.GOOGLE.value) {
                this.loginConfig?.let {
                    LDUser.loginGoogle(it)
                }
            } else if (type == LoginMode.FACEBOOK.value) {
                this.loginConfig?.let {
                    LDUser.loginFaceBook(it)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtils.error("getThirdLoginToken onFailure $e")
        }
    }

    /**
     * 退出当前activity
     */
    fun goBack() {
        // This finishes the whole hosting activity. It does not step back through the WebView's
        // history.
        activity.finish()
    }

    private fun closeDialog() {
        // The empty string is only a payload; listeners react to the event itself.
        LiveEventBus.get<Any>("EVENT_H5_CLOSE_DIALOG").post("")
    }

    /**
     * 获取设备信息
     */
    fun getDeviceInfo(request: JsBridgeRequest<*>) {
        val deviceUtils = DeviceUtils
        // androidVersion and sdkAppId are fixed literals, not read from the device. Bar heights
        // are converted from pixels to dp, so a 72 px status bar at density 3 is reported as 24.
        val deviceInfo = DeviceInfo(
            androidVersion = "8.1.7",
            sdkAppId = "666600005",
            language = ContentKeyProvider.getCurrentLanguageCode(),
            macId = deviceUtils.getDeviceId(),
            googleId = deviceUtils.readStoredGoogleAdId(),
            channel = ChannelHelper.channelId,
            statusBarHeight = SizeUtils.px2dp(SystemBarUtil.getStatusBarHeight(activity).toFloat()),
            navigationBarHeight = SizeUtils.px2dp(SystemBarUtil.getNavigationBarHeight(activity).toFloat()),
            mnqVersion = deviceUtils.getVersionName()
        )
        val callback = request.callback
        callback?.apply {
            val response = JsBridgeResponse(
                method = callback, data = deviceInfo
            )
            jsCaller.sendResponse(response)
        }
    }

    /**
     * 登录
     */
    fun login(request: JsBridgeRequest<*>) {
        // Only a page of the app's site is told the signed-in user and its token.
        if (!UrlConfig.isSiteUrl(webView.url)) return
        val loginHelper = ServiceLocator.get(LoginHelper::class.java)
        val loginInfo = LoginInfo(
            userId = loginHelper.getUserId().orEmpty(),
            account = loginHelper.getAccount().orEmpty(),
            nickname = loginHelper.getNickname().orEmpty(),
            avatarUrl = loginHelper.getAvatarUrl().orEmpty(),
            phone = loginHelper.getPhone().orEmpty(),
            email = loginHelper.getEmail().orEmpty(),
            token = loginHelper.getToken().orEmpty()
        )
        val callback = request.callback
        // With no callback name, nothing is sent, even though the user data has already been
        // gathered.
        callback?.apply {
            val response = JsBridgeResponse(
                method = callback, data = loginInfo
            )
            jsCaller.sendResponse(response)
        }
    }

    /**
     * 打开页面
     */
    fun openPage(request: JsBridgeRequest<*>) {
        try {
            val params =
                GsonUtils.fromJson(GsonUtils.toJson(request.data), OpenPageParams::class.java)
            val url = params?.url
            // A missing or empty url is ignored. Any other url, including an unknown scheme, goes
            // to RouteComponent.dispatchUri as a Uri.
            if (!url.isNullOrEmpty()) {
                val uri = url.toUri()
                RouteComponent.dispatchUri(uri)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun handleLDCodeTask(request: JsBridgeRequest<*>) {
        try {
            val params =
                GsonUtils.fromJson(GsonUtils.toJson(request.data), LDCodeTaskParams::class.java)
            // The whole decoded params bean goes to the task manager. A null bean starts no task.
            params?.apply {
                LDCodeTaskManager.handleTask(activity, this)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun runAppAdsPreload(request: JsBridgeRequest<*>) {
        try {
            val json = JSONObject(GsonUtils.toJson(request.data))
            val type = json.optString("type")
            // Only the TASK_POINT_VIDEO type prepares the ad manager; every other type does
            // nothing.
            if (type == "TASK_POINT_VIDEO") {
                AdsManager.init(activity = activity)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 执行应用广告
     */
    fun runAppAds(request: JsBridgeRequest<*>) {
        try {
            val json = JSONObject(GsonUtils.toJson(request.data))
            val type = json.optString("type")
            val taskId = json.optString("taskId")

            // Only TASK_POINT_VIDEO shows an ad. type and taskId are captured here so the later
            // result can be matched to the page's task.
            if (type == "TASK_POINT_VIDEO") {
                val deviceId = DeviceUtils.getDeviceId()

                AdsManager.showAd(deviceId, activity) { status, tranId, points ->
                    reportAppAdsResult(request, type, taskId, status, tranId, points)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 设置标题栏显示与文本
     */
    fun showTitle(request: JsBridgeRequest<*>) {
        try {
            val params =
                GsonUtils.fromJson(GsonUtils.toJson(request.data), ShowTitleParams::class.java)
            // Hosts other than WebV2Activity ignore the request. A null text becomes an empty
            // string, so show alone decides whether the bar appears.
            params?.apply {
                (activity as? WebV2Activity)?.setTitleBar(show, text ?: "")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 回传广告播放结果给 H5
     */
    private fun reportAppAdsResult(
        request: JsBridgeRequest<*>,
        type: String?,
        taskId: String?,
        status: Int,
        tranId: String?,
        points: String?
    ) {
        val data = mapOf("type" to type, "taskId" to taskId, "status" to status)
        // Unlike the other handlers, this one always answers: without a callback name the result
        // goes to onAppAdsResult. For example, a request with taskId 7 and no callback produces
        // onAppAdsResult with type, taskId 7 and the status code.
        val response = JsBridgeResponse(method = request.callback ?: "onAppAdsResult", data = data)
        jsCaller.sendResponse(response)
    }

    /**
     * With nothing pending this only sets the field to null again. getThirdLoginToken calls it
     * before every new login attempt.
     */
    fun releaseLoginConfig() {
        loginConfig?.release()
        loginConfig = null
    }

    /**
     * These accessors return the constructor's dependencies as they were passed in.
     */
    fun getWebView(): WebView = webView
    fun getActivity(): FragmentActivity = activity
    fun getJsCaller(): JSNativeCaller = jsCaller
    fun getIsActiveProvider(): Function0<Boolean>? = isActiveProvider
}
