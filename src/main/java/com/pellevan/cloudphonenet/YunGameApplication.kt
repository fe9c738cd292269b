package com.pellevan.cloudphonenet

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.work.Configuration
import com.adjust.sdk.Adjust
import appconfig.AppConfig
import app.deeplink.AppStoreUriHandler
import app.deeplink.PageUriHandler
import app.deeplink.PlayGameUriHandler
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.dravevel.router.LRouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.liulishuo.filedownloader.FileDownloader
import app.track.TrackManager
import com.ld.common.download.DalmeRenDownloadManager
import com.ld.common.regioncheck.RegionChecker
import com.ld.common.ui.RefreshDefaultHeader
import com.ld.home.impl.ConfigServerImpl
import com.ld.flavor.update.UpdateDialogLauncher
import com.ld.im.CustomerServiceLauncher
import com.ld.im.SupportChatServiceImpl
import com.ld.pay.imp.WalletServiceImpl
import com.ld.common.utils.DataReporter
import com.ld.common.utils.MonitorManager
import com.ld.smile.LDApi
import com.ld.smile.LDConfig
import com.ld.smile.LDSdk
import com.ld.smile.util.LDMetadataReader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mars.xlog.Log
import env.AppEnv
import net.torranor.NetGlobals
import paths.AppPathProvider
import route.RouteComponent
import service.CoinWallet
import service.LoginHelper
import service.OrderRefreshAction
import service.ServiceLocator
import service.LoginLauncher
import com.ld.pay.imp.RechargeLauncherImpl
import com.ld.game.service.PlayGameService
import service.CloudGameLauncher
import service.CloudGameService
import service.SupportChatService
import service.VipServiceLauncher
import update.UpdateDialog
import com.pellevan.cloudphonenet.impl.ToggleState
import com.pellevan.cloudphonenet.init.AppInitializer
import session.LoginHelperImpl
import session.UserSession
import telribex.manager.TelriBexManager
import app.deeplink.WebUriHandler
import app.web.WebDialogLauncher
import com.ld.common.ldcode.LDCodeTaskManager

class YunGameApplication : Application(), Configuration.Provider {
    /**
     * Counts activities started but not yet stopped. 0 means none is visible.
     */
    var activityCount = 0

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Set in attachBaseContext so the choice is in place before onCreate runs.
        LDSdk.autoInit = false
    }

    override fun onCreate() {
        super.onCreate()
        initModules()
    }

    fun initModules() {
        // On a device the manifest's content providers start these three before onCreate; a host
        // that creates no providers at start (Robolectric) starts them here. Repeating is harmless.
        Utils.init(this)
        LRouter.init(this)
        // The header of every pull-to-refresh list: a SmartRefreshLayout without one never refreshes.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> RefreshDefaultHeader(context) }
        AppInitializer().create(this)
        AppPathProvider.init()
        initNetwork()
        initLDSdk()
        initReporting()
        DalmeRenDownloadManager.init(this)
        FileDownloader.setup(this)
        registerServices()
        RouteComponent.registerRoutes(PlayGameUriHandler(), AppStoreUriHandler(), PageUriHandler(), WebUriHandler())
        LDCodeTaskManager.init()
        RegionChecker.init()
        TelriBexManager.initSdk(this, AppPathProvider.getLogDirectory()?.path.orEmpty(), !AppEnv.instance.current().isRelease())

        registerLifecycleCallbacks()
    }

    /**
     * The network settings every request uses: the hosts of the current environment, the
     * token-invalid and banned codes (success keeps the builder's 0, the code a processed answer
     * carries), and signing out when the token is invalid or the account banned.
     */
    private fun initNetwork() {
        NetGlobals.context = this
        NetGlobals.config = AppEnv.instance.netConfigBuilder()
            .withTokenInvalidCode(401)
            .withAccountBannedCode(403)
            .withTokenInvalidAction { UserSession.logout() }
            .withAccountBannedAction { UserSession.logout() }
            .build()
    }

    /**
     * The account SDK (autoInit is off): its config from the manifest's com.ld.* meta-data, on the
     * user host of the current environment, with the app's own toast, loading and image services.
     */
    private fun initLDSdk() {
        val builder = LDConfig.Builder()
            .setBaseUserUrl(AppEnv.instance.current().userSdkUrl)
            .setServicesAvailable(SDKServiceAvailable())
        LDApi.setConfig(LDMetadataReader.assembleConfig(this, builder))
        LDSdk.sdkInitialized(this)
    }

    /**
     * Event tracking, crash monitoring and attribution, each told whether this is the release
     * environment.
     */
    private fun initReporting() {
        val release = AppEnv.instance.current().isRelease()
        TrackManager.init(this, release, "")
        MonitorManager.init(!release, !release, if (release) "pro" else "test", UserSession.uid, this)
        DataReporter.init(this)
    }

    /**
     * The app-wide services, found by their interface through [ServiceLocator].
     */
    private fun registerServices() {
        ServiceLocator.register(OrderRefreshAction::class.java) { ToggleState() }
        ServiceLocator.register(LoginHelper::class.java) { LoginHelperImpl() }
        ServiceLocator.register(AppConfig::class.java) { ConfigServerImpl() }
        ServiceLocator.register(CoinWallet::class.java) { WalletServiceImpl }
        ServiceLocator.register(LoginLauncher::class.java) { RechargeLauncherImpl() }
        ServiceLocator.register(CloudGameService::class.java) { PlayGameService }
        ServiceLocator.register(CloudGameLauncher::class.java) { PlayGameService }
        ServiceLocator.register(SupportChatService::class.java) { SupportChatServiceImpl }
        ServiceLocator.register(VipServiceLauncher::class.java) { CustomerServiceLauncher }
        ServiceLocator.register(UpdateDialog::class.java) { UpdateDialogLauncher() }
        ServiceLocator.register(WebDialogLauncher::class.java) { WebDialogLauncher() }
    }

    fun registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            // The region check runs on every activity start, not only the first.
            override fun onActivityStarted(activity: Activity) {
                activityCount++
                RegionChecker.redirectIfRestricted(activity)
            }

            // Adjust tracks sessions from these paired resume and pause calls.
            override fun onActivityResumed(activity: Activity) {
                Adjust.onResume()
            }

            override fun onActivityPaused(activity: Activity) {
                Adjust.onPause()
            }

            override fun onActivityStopped(activity: Activity) {
                activityCount--
                // No started activity left: the app went to the background
                if (activityCount == 0) {
                    LiveEventBus.get<Any>("EVENT_APP_BACKGROUND").post(Any())
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    /**
     * Android calls onTerminate only in emulated processes, so this close does not run on real
     * devices.
     */
    override fun onTerminate() {
        super.onTerminate()
        if (ProcessUtils.isMainProcess()) {
            Log.appenderClose()
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Glide.get(this).trimMemory(level)
    }

    /**
     * WorkManager reads this on demand and runs in the process named here.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setDefaultProcessName("com.teldavia.pellevan")
            .setMinimumLoggingLevel(5)
            .build()
}
