/*
 * Runs the one-time startup of the ad mediation layer. It loads the ad config through AdManager,
 * indexes its ad units for getAdUnit, then creates and initializes an adapter for each configured
 * network. A network that is skipped, throws, or reports through its completion listener counts
 * down a shared latch and records its status in a shared map. A background thread waits on that
 * latch, then posts to the main thread to set the overall status and hand the per-network map to
 * the caller's listener. init stores the context and adSetting before the config load starts, and
 * AdConfigCache reads the context from here.
 */
package com.ld.mediation.core

import android.content.Context
import com.ld.mediation.LDAdSetting
import com.ld.mediation.LDInitializeListener
import com.ld.mediation.adapter.LDAdAdapter
import com.ld.mediation.adapter.LDAdAdapter.InitializationStatus
import com.ld.mediation.adapter.params.AdapterInitParams
import com.ld.mediation.bean.AdConfig
import com.ld.mediation.bean.AdNetwork
import com.ld.mediation.bean.AdUnit
import com.ld.mediation.model.AdManager
import com.ld.mediation.provider.MediationProvider
import com.ld.mediation.track.AdInitTrack
import com.ld.mediation.track.BaseAdTrack
import com.ld.mediation.util.ConfigReader
import com.ld.mediation.util.LogUtil
import com.ld.mediation.thread.MainThreadPoster
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class CoreManager {

    companion object {

        @Volatile
        private var instance: CoreManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): CoreManager {

            if (peekInstance() == null) {
                setInstance(CoreManager())
            }

            return peekInstance()!!
        }

        private fun peekInstance(): CoreManager? {
            return instance
        }

        private fun setInstance(coreManager: CoreManager?) {
            instance = coreManager
        }
    }

    /**
     * Reading this before init has run throws, and AdConfigCache's preferences depend on it.
     */
    lateinit var context: Context
        private set

    /**
     * 初始化时间
     */
    var initStartTime: Long = 0L
        private set

    /**
     * 广告库初始化状态
     */
    var initStatus: InitializationStatus = InitializationStatus.NOT_INITIALIZED
        private set

    private val initStarted = AtomicBoolean(false)

    private var adConfig: AdConfig? = null

    /**
     * Stays null until a config loads, so getAdUnit returns null for every id before then.
     */
    private var adUnits: Map<String, AdUnit>? = null

    private val tracker = AdInitTrack()

    var adSetting: LDAdSetting? = null
        private set

    /**
     * Reports false until init has stored a setting.
     */
    val isDebugLogEnabled: Boolean
        get() = adSetting?.isOpenDebugLog ?: false

    fun getAdUnit(placementId: String): AdUnit? {
        return adUnits?.get(placementId)
    }

    /**
     * 初始化广告聚合sdk
     */
    fun init(
        context: Context,
        adSetting: LDAdSetting,
        initializeListener: LDInitializeListener?
    ) {

        // Only one call proceeds. Later calls return without invoking their listener, unless the
        // config load failed, which lets a later call try again.
        if (!initStarted.compareAndSet(false, true)) {
            return
        }

        LogUtil.e("CoreManager-> mediation start init call")
        // This is the base for the per-adapter delayTime logs and the final cosTime log.
        initStartTime = System.currentTimeMillis()
        initStatus = InitializationStatus.INITIALIZING
        this.context = context
        this.adSetting = adSetting

        LogUtil.e("LDAdInitTrack-> onInitStart")
        BaseAdTrack.trackCustomError("poly_ad_init_start", null, null)
        // The rest runs inside the load callback. A non-null config takes the adapter path, and a
        // null one takes the failure path.
        AdManager.getInstance().loadAdConfig { config, error ->
            if (config != null) {
                // A loaded config must carry a networks list, because the !! throws if it is null.
                val applicableNetworks = config.networks!!
                adConfig = config
                val adUnitMap = mutableMapOf<String, AdUnit>()
                // If two units share a positionId, the later one replaces the earlier one in the
                // map.
                config.adUnits?.forEach {
                    adUnitMap[it.positionId] = it
                }
                adUnits = adUnitMap
                // Maps a network tag to an adapter class name. A tag with no entry, or an empty
                // one, is marked failed below.
                val adaptersClassMap = ConfigReader.getAdapterClassNames()
                // Entries land in the order results arrive, so asynchronous adapters may fill it
                // in an order different from the config. A repeated tag keeps only its last
                // status.
                val initializationStatus = LinkedHashMap<String, InitializationStatus>()
                LogUtil.i("CoreManager-> available Mediated Networks: ${applicableNetworks.size}")
                val size = applicableNetworks.size
                // The count equals the number of networks, so each branch must count down once.
                // For example, with 3 networks (one unknown tag, one success, one throwing), the
                // three countdowns open the latch, successCount ends at 1, and the message is
                // "success". With zero networks the latch is already open.
                val countDownLatch = CountDownLatch(size)
                // A mutable holder lets the listener lambdas and awaitAdapters share one counter.
                val successCount = Ref.IntRef()
                successCount.element = 0
                for (network in applicableNetworks) {
                    val tag = network.tag
                    val adapterClassName = adaptersClassMap[tag]
                    // Counting down here keeps the waiting thread from blocking on a network that
                    // never starts.
                    if (adapterClassName.isNullOrEmpty()) {
                        LogUtil.e("CoreManager-> init $tag fail, mediation sdk 1.0.4.4-SNAPSHOT not support")
                        initializationStatus[tag] = InitializationStatus.INITIALIZED_FAILURE
                        countDownLatch.countDown()
                        continue
                    }
                    val adapter =
                        MediationProvider.getInstance().createAdapter(
                            adapterClassName, true
                        )
                    if (adapter == null) {
                        val message =
                            "CoreManager-> init $tag fail, $tag adapter not exist, check build.gradle file"
                        LogUtil.e(message)
                        initializationStatus[tag] = InitializationStatus.INITIALIZED_FAILURE
                        countDownLatch.countDown()
                        continue
                    }
                    val adapterInitParams = AdapterInitParams.create(network, adSetting)
                    LogUtil.e(
                        "CoreManager-> start call $tag initialize: version = ${adapter.adapterVersion} delayTime = ${System.currentTimeMillis() - initStartTime}"
                    )

                    LogUtil.e("LDAdInitTrack-> ${network.tag} onAdapterInitStart")
                    BaseAdTrack.trackNetworkError(
                        "poly_ad_init_adapter_start",
                        network,
                        null
                    )

                    // Each listener captures the same map, counter and latch, so results from
                    // every adapter are collected into one place.
                    val onCompletionListener = LDAdAdapter.OnCompletionListener { state, msg ->
                        onAdapterInitResult(tag,successCount,initializationStatus,this,network,countDownLatch,state, msg)
                    }
                    try {
                        adapter.initialize(adapterInitParams, context, onCompletionListener)
                    } catch (error: Throwable) {
                        val message = "init $tag error：${error}"
                        val status = InitializationStatus.INITIALIZED_FAILURE
                        LogUtil.e("CoreManager-> $message")
                        initializationStatus[tag] = status
                        AdInitTrack.trackAdapterInitEnd(network, status, message)
                        countDownLatch.countDown()
                    }
                }
                // Waiting happens on a new thread so the callback's thread is not blocked until
                // every adapter has reported.
                Thread {
                    awaitAdapters(countDownLatch, successCount, this, initializationStatus, initializeListener)
                }.start()
            } else {
                // adConfig 失败
                val message = "adConfig is null, init fail：$error"
                LogUtil.e("CoreManager-> $message")
                // Failure is reported with an empty status map. initStarted is reset, so a later
                // init call can try again.
                initStatus = InitializationStatus.INITIALIZED_FAILURE
                initStarted.set(false)
                AdInitTrack.trackInitStart(
                    initStatus,
                    message,
                    emptyMap<String, InitializationStatus>()
                )
                // Unlike the success path, this listener call is made directly on the callback's
                // thread, not posted to the main thread.
                initializeListener?.onInitialized(
                    initStatus,
                    message,
                    emptyMap<String, InitializationStatus>()
                )
            }
        }
    }

    /**
     * 广告聚合sdk提供的初始化回调
     */
    private fun onAdapterInitResult(
        tag: String,
        successCount: Ref.IntRef,
        initializationStatus: LinkedHashMap<String, InitializationStatus>,
        coreManager: CoreManager,
        network: AdNetwork,
        countDownLatch: CountDownLatch,
        status: InitializationStatus,
        message: String?
    ) {
        // Only INITIALIZED_SUCCESS increments the counter. Any other status is still stored in the
        // map and still counts down.
        LogUtil.e("CoreManager-> $tag init result: $status $message")
        if (status == InitializationStatus.INITIALIZED_SUCCESS) {
            successCount.element++
        }
        initializationStatus[tag] = status
        coreManager.tracker.trackAdapterInitEnd(
            network,
            status,
            message
        )
        // Counting down last means the map and counter writes are visible to the waiting thread
        // once await returns.
        countDownLatch.countDown()
    }

    private fun awaitAdapters(
        countDownLatch: CountDownLatch,
        successCount: Ref.IntRef,
        coreManager: CoreManager,
        initializationStatus: LinkedHashMap<String, InitializationStatus>,
        initializeListener: LDInitializeListener?
    ) {
        try {
            // Blocks until every network has counted down. An interruption is ignored, and results
            // proceed with whatever has been recorded so far.
            countDownLatch.await()
        } catch (ig: Throwable) {

        }
        MainThreadPoster.runOnMain {
            // With successCount 0, even when every adapter failed, the message says all mediation
            // SDKs failed, while the status below is still success.
            val message: String = if (successCount.element == 0) {
                "success, but all mediation sdk init fail"
            } else {
                "success"
            }
            LogUtil.e("CoreManager-> init finish: cosTime = ${System.currentTimeMillis() - coreManager.initStartTime}")
            // The overall status becomes success whatever each network reported. Per-network
            // outcomes show only in the message and the map.
            coreManager.initStatus = InitializationStatus.INITIALIZED_SUCCESS
            AdInitTrack.trackInitStart(
                coreManager.initStatus,
                message,
                initializationStatus
            )

            initializeListener?.onInitialized(
                coreManager.initStatus,
                message,
                initializationStatus
            )
        }
    }
}
