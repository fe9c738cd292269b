/*
 * Hosts the main screen, a ViewPager2 of fragments driven by a bottom tab bar, and starts the
 * app-wide work that follows once this activity is created. initData registers observers, requests
 * config and support chat, routes any pending push link and runs login-dependent setup. initView
 * builds the pager, binds tab clicks after the bar is posted, and schedules dialogs and update
 * checks 500 ms later. Login state flows through onLoginStateChanged and onLoggedIn, while
 * event-bus messages show, hide or switch the bottom bar. The back key goes to the current
 * fragment first; if it is not handled, the task moves to the background.
 */
package com.pellevan.cloudphonenet

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.compress.ImageCompressor
import com.ld.common.utils.NotificationHelper
import app.update.AppUpdater
import com.pellevan.cloudphonenet.adapter.MainPagerAdapter
import com.pellevan.cloudphonenet.databinding.ActivityMainBinding
import com.pellevan.cloudphonenet.dialog.GoogleReviewTask
import com.pellevan.cloudphonenet.dialog.OfficialTransferTask
import com.pellevan.cloudphonenet.update.AppUpdateManager
import com.pellevan.cloudphonenet.view.BottomGroupBar
import com.pellevan.cloudphonenet.viewmodel.MainViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.ext.hide
import com.ld.common.ext.launchInActivity
import com.ld.common.manager.RedDotManager
import com.ld.common.manager.UnreadMsgInfo
import com.ld.common.manager.config.ConfigManager
import com.ld.common.manager.market.MarketManger
import com.ld.common.manager.vip.VipManager
import com.ld.common.utils.LogUtils
import com.ld.common.utils.SystemBarUtil
import com.ld.flavor.AppUpdateDelegate
import dialog.DialogChain
import io.rong.imkit.IMManager
import interfaces.IBackPressHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import appconfig.AppConfig
import service.ServiceLocator
import service.SupportChatService
import constants.CacheKeys
import route.RouteComponent
import session.UserSession

/**
 * 说明：应用主页面（承载底部导航 + Fragment）
 */
class MainActivity : ViewBindingActivity<MainViewModel, ActivityMainBinding>(
    ActivityMainBinding::inflate
) {

    /**
     * Filled from viewModel.initFragments in setupViewPager and indexed by page position in
     * onPageSelected, so its order must match the pager's pages.
     */
    private var fragments: List<Fragment>? = null
    /**
     * Replaced on every page selection; onKeyDown offers the back key to it when it implements
     * IBackPressHandler.
     */
    private var currentFragment: Fragment? = null
    private var pagerAdapter: MainPagerAdapter? = null

    /**
     * Set by runStartupTasks and also by a logged-out login event, so a false login value seen
     * before the 500 ms delay ends makes the startup tasks return early.
     */
    private var startupDone = false   // 防止重复执行启动任务

    override fun isTopInsetSkipped(): Boolean = true

    private val TAG: String = "MainActivity"

    // 通知权限回调
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {

    }

    /**
     * All four observers are bound to this activity's lifecycle; both unread sources end in
     * onUnreadUpdated.
     */
    override fun initViewObservable() {
        RedDotManager.getUnreadMsgInfo().observe(this) {
            initViewObservable1(it)
        }
        IMManager.vipCSUnreadCountLiveData.observe(this) {
            initViewObservable2(it)
        }
        // The key string must match the sender's; true shows the bar and false collapses it with
        // GONE.
        LiveEventBus.get<Boolean>(
            "EVENT_SET_BOTTOM_NAVIGATION"
        ).observe(this) { isShow ->
            initViewObservable3(isShow)
        }
        LiveEventBus.get<Int>(
            "EVENT_CHANGE_BOTTOM_NAVIGATION_SELECT"
        ).observe(this) {index ->
            initViewObservable4(index)
        }
    }


    /**
     * The idle handler is queued first, so notification channel creation waits until the main
     * queue has nothing else to do.
     */
    override fun initData() {
        // 空闲时执行初始化
        Looper.myQueue().addIdleHandler(idleHandler)
        viewModel.registerNetwork(this)

        // 请求通知权限
        runCatching {
            // Below API 33 no permission is requested at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }.onFailure {
            // Any exception from launch is caught here; the reported exception always carries the
            // same fixed message, whatever the real cause.
            it.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(
                Exception("MainActivity requestPermissionLauncher NullPointerException")
            )
        }

        ServiceLocator.get(AppConfig::class.java).requestServerAddress()
        ServiceLocator.get(AppConfig::class.java).cacheAuthAliOSSTmpToken()

        // 解析 push / uri
        parsePushLinkAndRoute()

        ServiceLocator.get(AppConfig::class.java).loadContact(CacheKeys.CONTACT_DISCORD)

        ServiceLocator.get(SupportChatService::class.java).start()

        // ==== 登录状态监听 ====
        UserSession.loginLiveData().observe(this) { isLogin ->
            onLoginStateChanged(isLogin)
        }
        // If a session already exists, setup runs at once; autoLogin is only called on this path,
        // not on later login events.
        if (UserSession.isLoggedIn()) {
            onLoggedIn()
            viewModel.autoLogin()
        }

        viewModel.reportInstallApp()

        // FCM token
        fetchFcmToken()

        // 退出登录监听
        LiveEventBus.get<Any>("EXIT_LOGIN").observe(this) {
            // Logout work runs on the main dispatcher: IM logout first, then the red-dot state is
            // cleared.
            launchInActivity(Dispatchers.Main) {
                viewModel.logoutIm()
                RedDotManager.clear()
            }
        }

        // Cache cleanup runs on the IO dispatcher so file work stays off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            ImageCompressor.clearCache(applicationContext)
        }
    }

    private fun initViewObservable1(it: UnreadMsgInfo){
        onUnreadUpdated()
    }

    private fun initViewObservable2(it: Int?) {
        onUnreadUpdated()
    }

    private fun initViewObservable3(it: Boolean) {
        lifecycleScope.launch {
            // 底部导航栏显示/隐藏
            binding.b.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Index 0, 1 and 2 map to home, tools and mine; null or any other value is ignored.
     */
    private fun initViewObservable4(it: Int?) {
        lifecycleScope.launch {
            //前往的导航页
            when (it) {
                0 -> {
                    binding.b.switchTab(BottomGroupBar.HomeTab.TAB_HOME)
                }
                1 -> {
                    binding.b.switchTab(BottomGroupBar.HomeTab.TAB_TOOLS)
                }
                2 -> {
                    binding.b.switchTab(BottomGroupBar.HomeTab.TAB_MINE)
                }
            }
        }

    }

    /**
     * 刷新全局配置
     */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so config loading is left to loadIfNeeded to
        // decide.
        ConfigManager.loadIfNeeded()
    }

    /**
     * 启动任务，只会执行一次。
     */
    private fun runStartupTasks() {
        // The flag is set before any work, so a second call returns even if the tasks below throw.
        if (startupDone) return
        startupDone = true

        // 依次显示的对话框
        showStartupDialogs()
        AppUpdateManager.checkAppVersion(false)
        AppUpdateManager.observeAppUpdate(Observer(AppUpdateDelegate::onUpdate))
    }

    /**
     * 处理主页相关tab的跳转链接
     */
    private fun handleMainTabLink(uri: Uri): Boolean {
        // For example, action=page&target=main&tabName=tools switches to the tools tab and returns
        // true; an unknown or missing tabName still returns true, so that link is consumed without
        // routing.
        val action = uri.getQueryParameter("action")
        val target = uri.getQueryParameter("target")
        val tabName = uri.getQueryParameter("tabName")

        if (action == "page" && target == "main") {
            when (tabName) {
                "home" -> binding.b.switchTab(BottomGroupBar.HomeTab.TAB_HOME)
                "tools" -> binding.b.switchTab(BottomGroupBar.HomeTab.TAB_TOOLS)
                "mine" -> binding.b.switchTab(BottomGroupBar.HomeTab.TAB_MINE)
            }
            return true
        }
        return false
    }

    private fun showStartupDialogs() {
        // 注册业务拦截器
        DialogChain.reset()
        // Interceptors are added in order, OfficialTransferTask then GoogleReviewTask;
        // onActivityResult with request code 100 calls DialogChain.proceed to continue the chain.
        DialogChain.addInterceptor(OfficialTransferTask(this))
        DialogChain.addInterceptor(

            GoogleReviewTask(this).also {
                LogUtils.debug("DialogChain","add: GoogleReviewTask")
            }

        )
    }

    /** 初始化 ViewPager2 */
    private fun setupViewPager() {
        // 1. 创建 Fragment 列表
        fragments = viewModel.initFragments()

        // 2. 设置预加载页面数
        binding.d.offscreenPageLimit = fragments?.size ?: ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

        // 3. 禁止用户滑动切换 Tab（BottomGroupBar 已接管点击）
        binding.d.isUserInputEnabled = false

        // 4. 设置 Adapter
        pagerAdapter = MainPagerAdapter(
            fragmentManager = supportFragmentManager,
            lifecycle = lifecycle,
            fragments = fragments
        )
        // Adapter and page limit come from the same list, so every fragment stays alive off
        // screen.
        binding.d.adapter = pagerAdapter

        // 5. 页面变化监听
        binding.d.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Position 2 turns off light status-bar mode and uses the black bottom gradient; every
            // other position uses light mode and the default gradient.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // 更新当前 Fragment 引用
                currentFragment = fragments?.get(position)

                // 状态栏
                SystemBarUtil.setLightStatusBar(this@MainActivity, position != 2)

                // 更新底部导航栏背景
                when (position) {
                    2 -> {
                        binding.c.setBackgroundResource(R.drawable.bg_bottom_bar_gradient_black)
                    }

                    else -> {
                        binding.c.setBackgroundResource(R.drawable.bg_bottom_bar_gradient)
                    }
                }

            }
        })

    }

    /** 获取 FCM Token */
    private fun fetchFcmToken() {
        // The token is only logged on success; a failed task is logged and dropped.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    LogUtils.debug("FCM", "Fetching FCM registration token failed")
                    return@addOnCompleteListener
                }
                val token = task.result
                LogUtils.debug("FCM", "FCM Token: $token")
            }
    }

    /** 解析 Notification push 链接，并交给路由处理 */
    private fun parsePushLinkAndRoute() {
        lifecycleScope.launch {
            // Reading waits 200 ms after launch; the URI is cleared before it is handled, so a
            // later onNewIntent does not process the same link twice.
            delay(200)
            ServiceLocator.get(AppConfig::class.java).getTargetUri()?.let { uri ->
                ServiceLocator.get(AppConfig::class.java).clearTargetUri()
                LogUtils.info(getActivityName(),"uri $uri")
                // Main-tab links are handled here; every other URI is handed to RouteComponent.
                if (!handleMainTabLink(uri)) {
                    RouteComponent.dispatchUri(uri)
                }
            }
        }
    }

    /** 空闲时执行初始化 */
    private val idleHandler = MessageQueue.IdleHandler {
        // Returning false removes this handler after its first run, so the channel is created once
        // per registration.
        NotificationHelper.createNotificationChannel(application)
        false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the pending target URI in AppConfig is checked; the new intent's own data is not
        // read here.
        if (ServiceLocator.get(AppConfig::class.java).getTargetUri() != null) {
            parsePushLinkAndRoute()
        }
    }


    override fun loadData() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                DialogChain.proceed()
            }
        }
    }

    /** 销毁时资源释放 */
    override fun onDestroy() {
        // Releases the install listener and the network callback that initData registered.
        super.onDestroy()
        AppUpdater.unregisterInstallListener()
        viewModel.unregisterNetwork(this)
        LogUtils.flush2()
    }

    /** 返回键拦截处理 */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed: either the fragment handles it or the task moves to the
        // background instead of finishing this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val handled = (currentFragment as? IBackPressHandler)?.onBackPressed() == true
            if (!handled) {
                moveTaskToBack(true)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /** 登录状态变化 */
    private fun onLoginStateChanged(isLogin: Boolean) {
        LogUtils.debug(getActivityName(), "loginLiveData, observe: $isLogin")
        // A login also checks the market; a logout marks startup done so the delayed dialogs and
        // update checks are skipped.
        if (isLogin) {
            onLoggedIn()
            MarketManger.checkMarket()
        } else {
            startupDone = true
        }
    }

    /** 登录后的初始化操作 */
    private fun onLoggedIn() {
        RedDotManager.checkMsgRedDot()
        VipManager.getVipInfo()
        viewModel.loginIm()
        // After login, f is hidden and the tools gift marker on the bar is turned off.
        binding.f.hide()
        binding.b.setToolsGiftShow(false)
    }


    /** 全局未读（消息/VIP 客服）变化 */
    private fun onUnreadUpdated() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The pager must exist before tab clicks are bound, because onTabSwitched moves it.
        setupViewPager()

        // ==== Tab 点击联动切页（延后绑定） ====
        binding.b.post {
            binding.b.setOnTabClickListener(object : BottomGroupBar.OnTabClickListener {
                override fun onTabCreated() {
                }
                override fun onTabSwitched(tab: BottomGroupBar.HomeTab) {
                    // The tab ordinal is used as the page index, so HomeTab order must match the
                    // fragment order; switching is immediate, without smooth scroll.
                    binding.d.setCurrentItem(tab.ordinal, false)
                }
                override fun onTabReselected() {
                }
            })
        }

        // 延迟执行启动任务
        binding.root.postDelayed({
            // Startup tasks run 500 ms after initView through the root view's queue;
            // runStartupTasks' flag keeps them to one run.
            runStartupTasks()
        }, 500)
    }
}
