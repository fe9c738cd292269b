/*
 * Navigation shortcuts over LRouter: each method builds a route path, puts arguments under string
 * keys that the target screen reads, and navigates. Methods that take an ActivityResultLauncher
 * navigate from the given activity so the result returns to that launcher. Fragment-only routes
 * are resolved to an instance and hosted in ContainerActivity by class name, while the
 * getWebFragment variants return the fragment without navigating. launcherLogin bypasses the
 * router and goes through a throttle and the service locator.
 */
package com.ld.common.arouter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.dravevel.router.LRouter
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.common.bean.GameAccountBean
import com.ld.common.bean.PhoneDevice
import com.ld.common.bean.ShareDevice
import com.ld.common.bean.SupportGame
import com.ld.common.dalmeren.bean.DeviceInfo
import com.ld.common.utils.MonitorManager
import com.ld.common.utils.WebHelper
import router.getFragment
import service.LoginHelper
import service.ServiceLocator
import throttle.ThrottleGate

object ActivityARouterHelper {

    fun launcherGameAccount() {
        LRouter.build("/module_mine/game_account").navigation()
    }

    fun launcherAddGameAccount() {
        LRouter.build("/module_mine/add_game_account").navigation()
    }

    fun historyWallet(index: Int = 0) {
        LRouter.build("/module_pay/wallet_history")
            .withInt("index", index)
            .navigation()
    }

    // 打开消息
    fun launcherNewMessage(activity: Activity) {
        // An unresolved route returns silently; only the fragment's class name is passed on, and
        // !! throws if the class has no canonical name, as with an anonymous class.
        val fragment =
            LRouter.getFragment("/module_mine/MessageFragment") ?: return
        ContainerActivity.start(
            activity,
            fragment::class.java.canonicalName!!, immersionMode = true
        )
    }

    // 打开手机端游戏详情
    fun launcherMobileGameDetails(
        packageName: String? = "",
        tabName: String? = null,
        language: String? = null,
        positionName: String? = null
    ) {
        // The default empty package name makes a call without arguments do nothing.
        if (packageName.isNullOrEmpty()) return
        LRouter.build("/play_game/game/details")
            .withString("packageName", packageName)
            .withString("language", language)
            .withString("positionName", positionName)
            .withString("tabName", tabName)
            .navigation()
    }

    // 打开云端游戏详情
    fun launcherCloudGameDetails(
        packageName: String? = "",
        source: String = "cloud_game_index"
    ) {
        // Empty or null package names are ignored here too; source defaults to the cloud game
        // index entry point.
        if (packageName.isNullOrEmpty()) return
        LRouter.build("/play_game/cloud/game/details")
            .withString("packageName", packageName)
            .withString("source", source)
            .navigation()
    }

    // 修改密码
    fun launcherChangePwd(type: Int) {
        LRouter.build("/module_mine/change_pwd")
            .withInt("type", type)
            .navigation()
    }

    // 修改密码成功
    fun launcherChangePwdSuccess(type: Int) {
        LRouter.build("/module_mine/change_pwd_success")
            .withInt("type", type)
            .navigation()
    }

    fun launcherEmailLogin(activity: Activity, resultLauncher: ActivityResultLauncher<Intent>) {
        // The launcher receives the screen's result, so it must be registered by the caller before
        // this call.
        LRouter.build("/module_login/email_login")
            .withResultLauncher(resultLauncher)
            .navigation(activity)
    }

    fun launcherForgetPassword() {
        LRouter.build("/module_login/forget_password")
            .navigation()
    }

    fun launcherEmailRegister(activity: Activity, resultLauncher: ActivityResultLauncher<Intent>) {
        LRouter.build("/module_login/email_register")
            .withResultLauncher(resultLauncher)
            .navigation(activity)
    }

    // 手机更换
    fun launchReplaceActivity(records: PhoneDevice) {
        LRouter.build("/phone/replace")
            .withSerializable("data", records)
            .navigation()
    }

    // 启动webV2版本的网页
    fun launchWebV2(
        title: String? = "",
        url: String?,
        showTitleBar: Boolean = true,
        immersionMode: Boolean = true,
    ) {
        // A null URL or an unusable WebView makes the call a silent no-op.
        if (url == null || !WebHelper.isWebViewAvailable()) return
        try {
            LRouter.build("/module_web/v2/web")
                .withString(
                    "skip_key_page_title", title
                )
                .withString(
                    "skip_key_web_url", url
                )
                .withBoolean(
                    "skip_show_title_bar", showTitleBar
                )
                .withBoolean(
                    "is_immersion_mode", immersionMode
                )
                .navigation()
        } catch (e: SecurityException) {
            // Only SecurityException is caught and reported; the user sees nothing and any other
            // exception propagates.
            MonitorManager.reportMessage("LRout url:/module_web/v2/web, error: $e")
        }
    }

    /**
     * Returns the routed fragment for embedding instead of opening a page; the title bar is shown
     * unless told otherwise.
     */
    fun getPageWebFragment(
        url: String?,
        showTitleBar: Boolean = true,
    ) = LRouter.build("/module_web/fragment/web")
        .withBoolean("skip_show_title_bar", showTitleBar)
        .withString("skip_key_web_url", url)
        .getFragment()

    /**
     * Same URL key as getPageWebFragment but a separate route, with the title bar always hidden.
     */
    fun getWebFragment(
        url: String?,
    ) = LRouter.build("/module_web/fragment/gift/web")
        .withBoolean("skip_show_title_bar", false)
        .withString("skip_key_web_url", url)
        .getFragment()

    fun launcherAbout() {
        LRouter.build("/module_mine/about")
            .navigation()
    }

    // 意见反馈
    fun launcherFeedbackActivity() {
        LRouter.build("/module_mine/feedback")
            .navigation()
    }

    // 我的钱包
    fun launcherMyWallet() {
        LRouter.build("/module_pay/wallet")
            .navigation()
    }

    // 账户流水
    fun launcherWalletBill() {
        LRouter.build("/module_pay/bill")
            .navigation()
    }

    // 设置
    fun launcherSettingFragment(activity: Activity) {
        val fragment =
            LRouter.getFragment("/module_mine/SettingFragment") ?: return
        // Hosted the same way as the message page, with the same silent return when the route does
        // not resolve.
        ContainerActivity.start(activity, fragment::class.java.canonicalName!!, immersionMode = true)
    }

    // 密码管理
    fun launcherPwdManager() {
        LRouter.build("/module_mine/pwd_manager")
            .navigation()
    }

    // 打开主页
    fun launcherMain(
        tab: String = "HOME",
        clearTask: Boolean = false
    ) {
        // Every launch of the main screen suppresses the transition animation.
        val builder = LRouter.build("/module_main/main").withString("tab", tab)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        if (clearTask) {
            // CLEAR_TASK only takes effect together with NEW_TASK; the pair finishes the current
            // task so the main screen becomes its root.
            builder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        builder.navigation()
    }

    // 打开主页
    fun launcherMainWithLaunchQueueDialog() {
        // Always opens the HOME tab and sets launchQueue so the main screen can show its queue
        // dialog.
        LRouter.build("/module_main/main").withString("tab", "HOME")
            .withBoolean("launchQueue", true)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            .navigation()
    }

    fun launcherCloudGameTimeBuy(position: Int = 0) {
        LRouter.build("/play_game/cloud/game_buy")
            .withInt("position", position)
            .navigation()
    }

    // 设置手机锁屏
    fun phoneScreenLock(screenLock: Int) {
        LRouter.build("/module_mine/phone_screen_lock")
            .withInt("screenLock", screenLock)
            .navigation()
    }

    // 云游戏首页
    fun launcherYunGamePage() {
        LRouter.build("/play_game/module_game").navigation()
    }

    // 验证密码
    fun launcherSecurePwdVerification(operation: Int, gameAccountBean: GameAccountBean) {
        // The operation code travels with the account so the verification screen knows what to do
        // after the password check.
        LRouter.build("/module_mine/secure_pwd_verification")
            .withParcelable("game_account", gameAccountBean)
            .withInt("operation", operation)
            .navigation()
    }

    // 修改游戏账号
    fun launcherReviseGameAccount(gameAccountBean: GameAccountBean) {
        LRouter.build("/module_mine/revise_game_account")
            .withParcelable("game_account", gameAccountBean)
            .navigation()
    }

    // 购买手机
    fun launcherBuyPhone(
        position: Int = 0,
        deviceType: String? = null,
        device: PhoneDevice? = null,
        isToolRoute: Boolean = false
    ) {
        // A null device or deviceType is still passed under its key; the target screen must accept
        // it missing.
        LRouter.build("/phone/buy")
            .withInt("position", position)
            .withString("deviceType", deviceType)
            .withBoolean("isToolRoute", isToolRoute)
            .withSerializable("data", device)
            .navigation()
    }

    // 修改邮箱
    fun launcherModifyEmail() {
        LRouter.build("/module_mine/modify_email").navigation()
    }

    // 搜索界面
    fun launchSearch(isSearchCloudGame: Boolean = false) {
        LRouter.build("/play_game/game_search")
            .withBoolean("isSearchCloudGame", isSearchCloudGame)
            .navigation()
    }

    // 启动选择页面
    fun launchSelectActivity(activity: Activity, resultLauncher: ActivityResultLauncher<Intent>) {
        LRouter.build("/phone/select")
            .withResultLauncher(resultLauncher)
            .navigation(activity)
    }

    // 转移账户
    fun launchTransferAccounts() {
        LRouter.build("/module_pay/transfer_accounts").navigation()
    }

    // 转移设备
    fun launchTransferDeviceActivity() {
        LRouter.build("/phone/transfer").navigation()
    }

    // 转账成功页面
    fun launchTransferSuccess(
        amount: Double,
        orderId: String,
        targetUserId: String,
        note: String
    ) {
        // The amount goes as a Double, so the success screen must read it with the matching type.
        LRouter.build("/module_pay/transfer_success")
            .withString("orderId", orderId)
            .withString("targetUserId", targetUserId)
            .withString("note", note)
            .withDouble("amount", amount)
            .navigation()
    }

    // 分享手机
    fun launchShareDeviceActivity() {
        LRouter.build("/phone/share").navigation()
    }

    // 我的分享
    fun launchShareDeviceHistory() {
        LRouter.build("/phone/share_history").navigation()
    }

    // 增加分享时间
    fun launchIncreaseShareActivity(
        activity: Activity,
        device: ShareDevice,
        resultLauncher: ActivityResultLauncher<Intent>
    ) {
        // Opened for a result so the caller can refresh after the share time changes.
        LRouter.build("/phone/increase_share_time")
            .withSerializable("data", device)
            .withResultLauncher(resultLauncher)
            .navigation(activity)
    }

    fun launcherYunControlActivity(data: PhoneDevice) {
        LRouter.build("/phone/control")
            .withSerializable("data", data)
            .navigation()
    }

    fun launcherLogin() {
        // Calls within one second of each other under this key are dropped, so rapid taps start
        // login only once.
        if (ThrottleGate.isThrottledSeconds("Activity.launcherLogin", 1L)) {
            return
        }
        // Login is delegated to whatever LoginHelper the service locator holds, not to a route.
        ServiceLocator.get(LoginHelper::class.java).login()
    }

    // 启动手机参数详情
    fun launcherPhoneParameterInfo(
        area: String,
        version: String,
        iconUrl: String,
        deviceInfo: DeviceInfo,
        list: ArrayList<SupportGame>?
    ) {
        LRouter.build("/phone/parameter_info")
            .withString("area", area)
            .withString("iconUrl", iconUrl)
            .withString("version", version)
            .withSerializable("deviceInfo", deviceInfo)
            .withBundle("gameSupports", Bundle().apply {
                // The list is wrapped in its own Bundle under the same gameSupports key, so the
                // reader must unwrap twice; a null list is stored as null.
                putParcelableArrayList("gameSupports", list)
            })
            .navigation()
    }

}
