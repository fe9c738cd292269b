/*
 * Keeps one process-wide growth SDK state: the config, the host activity and the user ID used by
 * the game-list, reward-fragment and ad features. init must run before position or openId are
 * read, since both throw while the config is null. The object observes the host activity's
 * lifecycle: onCreate registers a package install/remove/replace receiver on that activity and
 * onDestroy unregisters it and clears the owner and config. Game-list calls delegate to
 * LDGameHelper and push every list update from its LiveData into the shared reward fragment.
 */
package com.ld.growing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ld.growing.ad.LDAdAdapter
import com.ld.growing.ad.LDApplovinAdapter
import com.ld.growing.event.ApkReceiver
import com.ld.growing.event.LDGameHelper
import com.ld.growing.ui.LDRewardFragment
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDValidate
import com.ld.smile.util.UnPeekLiveData
import com.ld.smile.util.runMain
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job

object LDGrowing : DefaultLifecycleObserver {
    const val DEFAULT_AD_LIMIT_TIME = 10
    const val ERROR_CODE_NON_LOOP = -100
    /**
     * Created on first access and then shared, so every game list observed through loadGameList or
     * mockGameEmptyList lands in this one fragment.
     */
    private val rewardFragment by lazy { LDRewardFragment() }
    @JvmStatic
    val growingFragment get() = rewardFragment

    /** The ad network behind LDAdHelper: AppLovin MAX. */
    @JvmStatic
    val adAdapter: LDAdAdapter by lazy { LDApplovinAdapter() }
    /**
     * Non-null only between registerApkReceiver and unRegisterApkReceiver, which lets
     * unregistering be skipped when nothing is registered.
     */
    private var apkReceiver: ApkReceiver? = null
    private var owner: LifecycleOwner? = null
    /**
     * Held weakly so this singleton does not keep a finished activity alive; the receiver
     * callbacks read it and do nothing once it has been collected.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var config: LDGrowingConfig? = null
    private var currentUserId: String? = null

    /**
     * 点击触达的间隔 单位：毫秒 默认半小时
     */
    @JvmStatic
    val clickInterval: Long
        get() = config?.clickInterval ?: 1000 * 60 * 30L


    /**
     * 自定义ID
     */
    @JvmStatic
    val customDeviceId: String?
        get() = config?.customDeviceId

    /**
     * Throws LDException before init and again after the host activity is destroyed, because
     * onDestroy nulls the config.
     */
    @JvmStatic
    val position: String
        get() = config?.position ?: throw LDException("Set by calling LDGrowingConfig.Builder().setPosition  in LDGrowing.init()")

    @JvmStatic
    val openId: String
        get() = config?.openId ?: throw LDException("Set by calling LDGrowingConfig.Builder().setOpenId  in LDGrowing.init()")


    /**
     * 获取CPI得主题样式
     */
    @JvmStatic
    val cpiThemeStyle: CpiThemeStyle?
        get() = config?.growingThemeStyle?.cpiThemeStyle

    /**
     * 获得SDK得版本
     */
    @JvmStatic
    fun getSdkVersion(): String {
        return "1.0.0"
    }

    @JvmStatic
    val balanceLiveData: UnPeekLiveData<String> //余额
        get() = LDGameHelper.balanceData

    @JvmStatic
    val adAwardInfoLiveData: UnPeekLiveData<LDAdAwardInfo>// 通用奖励信息
        get() = LDGameHelper.adAwardInfoLiveData

    /**
     *  初始化 SDK,
     * @param activity 依赖的Activity  使用其声明周期管理
     * @param growingConfig 配置
     */
    @JvmStatic
    fun init(activity: ComponentActivity, growingConfig: LDGrowingConfig) {
        this.activityRef = WeakReference(activity)
        this.config = growingConfig
        // Both IDs are checked after the config is stored, so a failing check still leaves the new
        // config and activity reference in place.
        LDValidate.notNull(this.config?.openId, "openId")
        LDValidate.notNull(this.config?.position, "position")
        // Re-running init with the same activity keeps a single observer registration; a different
        // activity replaces the previous owner, which is no longer observed.
        if (this.owner != activity) {
            // The previous owner is cast to Context to unregister the receiver it held before the
            // new activity registers its own in onCreate.
            this.owner?.lifecycle?.removeObserver(this)
            (this.owner as? Context)?.let { unRegisterApkReceiver(it) }
            this.owner = activity
            // Adding an observer to an activity already past CREATED replays onCreate at once, so
            // the receiver is registered even when init runs late.
            activity.lifecycle.addObserver(this)
        }
    }

    /**
     * 获得配置
     */
    @JvmStatic
    fun getGrowingConfig(): LDGrowingConfig? {
        return config
    }

    @JvmStatic
    fun getUserId(): String {
        // Precedence is the ID last passed to preloadGameList, then the config's userId, then an
        // empty string.
        return currentUserId ?: this.config?.userId ?: ""
    }

    /**
     * 加载游戏列表
     * @param owner 依赖的对象，可以是 Activity 或者是 Fragment 用于生命周期管理
     * @param refresh 是否需要刷新数据
     * @param onCompletion  接口返回回调
     */
    @JvmStatic
    fun loadGameList(owner: LifecycleOwner, refresh: Boolean = false, onCompletion: (List<LDGameInfo>?) -> Unit = {}): Job? {
        // Passing getUserId() keeps the stored user ID unchanged, because preloadGameList writes
        // it back.
        val job = preloadGameList(getUserId(), refresh, onCompletion)
        // The observation is bound to owner, so fragment updates stop once that owner is
        // destroyed.
        LDGameHelper.gameListLiveData.observe(owner) {
            LDGrowing.rewardFragment.setGameList(it)
        }
        if (job == null) { //未返回任务时直接回调空结果
            runMain {
                onCompletion.invoke(null)
            }
        }
        return job
    }

    @JvmStatic
    fun mockGameEmptyList(owner: LifecycleOwner): Job? {
        val job = LDGameHelper.mockGameEmptyList()
        LDGameHelper.gameListLiveData.observe(owner) {
            LDGrowing.rewardFragment.setGameList(it)
        }
        return job
    }

    /**
     * 预加载游戏
     * @param userId 用户ID
     * @param refresh 是否需要刷新数据
     * @param onCompletion  接口返回回调
     */
    @JvmStatic
    fun preloadGameList(userId: String? = null, refresh: Boolean = false, onCompletion: (List<LDGameInfo>?) -> Unit = {}): Job? {
        // Stored even when null, in which case getUserId falls back to the config's userId.
        this.currentUserId = userId
        return LDGameHelper.preloadGameList(userId, refresh, onCompletion)
    }

    /**
     * 注册游戏安装卸载成功得接收器
     */
    private fun registerApkReceiver(context: Context) {
        apkReceiver = ApkReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        // Package broadcasts carry a package: data URI, and without this scheme the filter would
        // not match them.
        filter.addDataScheme("package")
        context.registerReceiver(apkReceiver, filter)
    }

    /**
     * 监听应用进出前后台
     */
    @JvmStatic
    fun registerAppStatusChangedListener(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Counts activities between onStart and onStop; 0→1 means the app came to the
            // foreground, 1→0 means it went to the background.
            private var startCount = 0
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
                startCount++
                if (startCount == 1) {
                    LDGameHelper.onForeground()
                }
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                // An activity switch starts the new activity before stopping the old, so the count
                // goes 1→2→1 and never reaches 0 in between.
                startCount--
                if (startCount == 0) {
                    LDGameHelper.onBackground()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun unRegisterApkReceiver(context: Context) {
        val receiver = apkReceiver
        if (receiver != null) {
            context.unregisterReceiver(receiver)
            apkReceiver = null
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        activityRef?.get()?.let {
            registerApkReceiver(it)
        }

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // After this, position and openId throw and clickInterval returns its default until init
        // is called again.
        this.owner = null
        this.config = null
        // activityRef is not cleared here, so it still points at this activity until it is
        // collected or init replaces it.
        activityRef?.get()?.let {
            unRegisterApkReceiver(it)
        }
    }
}
