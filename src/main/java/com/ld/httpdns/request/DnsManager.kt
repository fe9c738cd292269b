/*
 * Holds the global setting, context and platform list, and runs a one-time init. For each
 * platform, init looks up the adapter class name by network type, creates and caches the adapter,
 * and calls its initialize with a callback. A CountDownLatch sized to the platform count is
 * counted down once per platform, either by a failure path or by the callback. A background thread
 * waits on the latch, then hands the collected status per type to the listener on the main thread.
 */
package com.ld.httpdns.request

import android.content.Context
import com.ld.httpdns.LDDnsPlatform
import com.ld.httpdns.LDDnsSdk
import com.ld.httpdns.LDDnsSetting
import com.ld.httpdns.adapter.model.PlatformContext
import com.ld.httpdns.model.InitResult
import com.ld.httpdns.provider.DnsProvider
import com.ld.httpdns.util.ConfigLoader
import com.ld.httpdns.util.LogUtil
import com.ld.httpdns.util.ThreadUtil
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

class DnsManager {
    var setting: LDDnsSetting? = null
        private set
    lateinit var context: Context
    var platforms: List<LDDnsPlatform>? = null
        private set
    private var startTime = 0L
    /**
     * The first init sets this, so every later init call returns at once, even one with different
     * arguments.
     */
    private val initStarted = AtomicBoolean(false)

    fun init(context: Context, setting: LDDnsSetting, platforms: List<LDDnsPlatform>, listener: LDDnsSdk.OnInitListener?) {
        if (!initStarted.compareAndSet(false, true)) {
            return
        }
        startTime = System.currentTimeMillis()
        // These are stored before any adapter initializes, so adapters reading applicationContext
        // or the setting during initialize see these values.
        this.platforms = platforms
        this.setting = setting
        this.context = context
        LogUtil.e("DnsManager-> dns start init call")

        val adapterClassNames = ConfigLoader.getAdapterConfig()

        // released once every platform has reported its init result
        val latch = CountDownLatch(platforms.size)
        // This is keyed by network type, so two platforms with the same type share one entry,
        // while the latch is still counted down twice.
        val adapterStatus = mutableMapOf<String, Boolean>()
        for (platform in platforms) {
            val adapterName = platform.network.type
            val adapterClassName = adapterClassNames[adapterName]
            if (adapterClassName.isNullOrEmpty()) {
                LogUtil.e("DnsManager-> init $adapterName fail, dns sdk 1.0.0 not support")
                adapterStatus[adapterName] = false
                // Every skip path counts down exactly once, otherwise the background wait below
                // would never finish.
                latch.countDown()
                continue
            }
            val adapter = DnsProvider.getInstance().getAdapter(adapterClassName, true)
            if (adapter == null) {
                LogUtil.e("DnsManager-> init $adapterName fail, $adapterName adapter not exist, check build.gradle file")
                adapterStatus[adapterName] = false
                latch.countDown()
                continue
            }
            LogUtil.e("DnsManager-> start call $adapterName initialize: version = ${adapter.adapterVersion}")
            val platformContext = PlatformContext.create(platform, setting)
            try {
                // Success or failure comes back through onAdapterInit, which records the result
                // and counts down. If initialize throws instead, the catch below records false.
                adapter.initialize(platformContext, context) { isSuccess, msg ->
                    onAdapterInit(adapterName, adapterStatus, latch, isSuccess, msg)
                }
            } catch (t: Throwable) {
                LogUtil.e("DnsManager-> init $adapterName error：$t")
                adapterStatus[adapterName] = false
                latch.countDown()
            }
        }
        ThreadUtil.runInBackground {
            try {
                // Only the background thread blocks here, and an interruption is ignored, so the
                // listener is still notified.
                latch.await()
            } catch (ignored: Throwable) {
            }
            ThreadUtil.runOnMainThread {
                notifyInitSuccess(adapterStatus, listener)
            }
        }
    }

    private fun notifyInitSuccess(adapterStatus: Map<String, Boolean>, listener: LDDnsSdk.OnInitListener?) {
        LogUtil.e(
            "DnsManager-> init success，adapters status = $adapterStatus ，finish cosTime = ${System.currentTimeMillis() - startTime}"
        )
        listener?.onInitialized(InitResult(adapterStatus))
    }

    fun isDebugMode(): Boolean {
        return setting?.isDebugMode ?: false
    }

    fun useSystemDns(): Boolean {
        // Without a setting, for example before init, system DNS is assumed. Debug mode defaults
        // to off.
        return setting?.useSystemDns() ?: true
    }

    companion object {
        @Volatile
        private lateinit var instance: DnsManager

        @JvmStatic
        @Synchronized
        fun getInstance(): DnsManager {
            if (!::instance.isInitialized) {
                instance = DnsManager()
            }
            return instance
        }

        private fun onAdapterInit(
            adapterName: String,
            adapterStatus: MutableMap<String, Boolean>,
            latch: CountDownLatch,
            success: Boolean,
            message: String?
        ) {
            LogUtil.e("DnsManager-> $adapterName init result: $success ，$message")
            adapterStatus[adapterName] = success
            latch.countDown()
        }
    }
}
