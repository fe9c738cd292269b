/*
 * Runs one-time SDK initialization: it fetches remote configuration, turns it into a platform
 * list, initializes an adapter for each platform, and reports the combined outcome to the listener
 * on the main thread. platforms and config stay on the singleton so MonitorClientController and
 * AdapterMediation can read them later. Each adapter's result counts down a latch sized to the
 * platform list, and a background task waits on that latch before reporting.
 */
package com.ld.monitor.controller

import android.content.Context
import com.ld.monitor.LDMonitor.OnInitListener
import com.ld.monitor.LDMonitorNetwork
import com.ld.monitor.LDMonitorPlatform
import com.ld.monitor.LDMonitorSetting
import com.ld.monitor.adapter.AdapterHelper
import com.ld.monitor.bean.MonitorBean
import com.ld.monitor.digest.DebugLog
import com.ld.monitor.digest.PlatformConfig
import com.ld.monitor.digest.ThreadHelper
import com.ld.monitor.init.InitResult
import com.ld.monitor.net.MonitorCallback
import com.ld.monitor.net.MonitorConfig
import com.ld.monitor.net.MonitorException
import com.ld.monitor.net.MonitorRequest
import com.ld.monitor.provider.MonitorProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

class MonitorInitManager {

    /**
     * Set by compareAndSet at the start of init and never reset, so only the first init call
     * proceeds, even when that call fails.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Set just before the request and used only to log elapsed time once all adapters have
     * reported.
     */
    private var startTime = 0L
    var platforms: MutableList<LDMonitorPlatform>? = null
        private set
    var config: MonitorConfig? = null
        private set

    companion object {

        @Volatile
        private lateinit var INSTANCE: MonitorInitManager

        @JvmStatic
        @Synchronized
        fun getInstance(): MonitorInitManager {
            if (!::INSTANCE.isInitialized) {
                INSTANCE = MonitorInitManager()
            }
            return INSTANCE
        }

        private fun initAdapters(
            manager: MonitorInitManager,
            context: Context,
            config: MonitorConfig,
            platforms: MutableList<LDMonitorPlatform>,
            map: MutableMap<String, String>,
            listener: OnInitListener?
        ) {
            // The latch holds one count per platform. Each path below (no mapping, unloadable
            // adapter, thrown exception, or the adapter callback) counts down, and if an adapter
            // never calls back, the background wait never ends.
            val countDownLatch = CountDownLatch(platforms.size)
            // Holds each tag's outcome: a missing mapping or an unloadable adapter is recorded as
            // false, and otherwise the adapter's own result is stored.
            val result = mutableMapOf<String, Boolean>()
            platforms.forEach {
                val tag = it.tag
                val adapterPath = map[tag]
                if (adapterPath.isNullOrEmpty()) {
                    DebugLog.log("MonitorInitManager-> init $tag fail, sdk 1.0.2 not support")
                    result[tag] = false
                    countDownLatch.countDown()
                } else {
                    val adapter = MonitorProvider.getInstance().loadAdapter(adapterPath, true)
                    if (adapter == null) {
                        DebugLog.log("MonitorInitManager-> init $tag fail, $tag adapter not exist, check build.gradle file")
                        result[tag] = false
                        countDownLatch.countDown()
                    } else {
                        DebugLog.log("MonitorInitManager-> start call ${tag} initialize: version = ${adapter.adapterVersion}")
                        val adapterParams = AdapterHelper.AdapterParams.create(it, config)
                        adapter.let {
                            try {
                                // The adapter reports through this lambda, which records the
                                // result and counts down the latch.
                                it.initialize(adapterParams, context) { initResult: Boolean, error: String? ->
                                    onAdapterInitialized(tag, result, countDownLatch, initResult, error)
                                }
                            } catch (e: Throwable) {
                                // If initialize throws, the tag is recorded as false and counted
                                // down here so the wait can still finish.
                                DebugLog.log("MonitorInitManager-> ${"init $tag error：$e"}")
                                result[tag] = false
                                countDownLatch.countDown()
                            }
                        }
                    }
                }
            }
            // The wait runs off the calling thread so init never blocks it, and notification then
            // moves to the main thread.
            ThreadHelper.runOnBackground {
                awaitAdapters(countDownLatch, result, manager, listener)
            }
        }

        private fun onAdapterInitialized(
            tag: String,
            result: MutableMap<String, Boolean>,
            countDownLatch: CountDownLatch,
            initResult: Boolean,
            error: String?
        ) {
            // The error is appended right after the boolean, so a success with a null error logs
            // as "truenull".
            DebugLog.log("MonitorInitManager-> $tag init result: $initResult$error")
            result[tag] = initResult
            countDownLatch.countDown()
        }

        private fun awaitAdapters(
            countDownLatch: CountDownLatch,
            result: MutableMap<String, Boolean>,
            manager: MonitorInitManager,
            listener: OnInitListener?
        ) {
            try {
                // An interrupt or any other error during the wait is swallowed, and reporting goes
                // on with whatever results are present.
                countDownLatch.await()
            } catch (e: Throwable) {
                // ignore
            }
            ThreadHelper.runOnMain {
                notifyInitSuccess(result, manager, listener)
            }
        }

        private fun notifyInitSuccess(
            result: MutableMap<String, Boolean>,
            manager: MonitorInitManager,
            listener: OnInitListener?
        ) {
            DebugLog.log(
                "MonitorInitManager-> init success，" +
                        "adapters status = $result " +
                        "，finish cosTime = ${System.currentTimeMillis() - manager.startTime}"
            )
            // Success is reported as true whenever the latch completes, even if every adapter
            // failed; the per-tag outcomes are only in result.
            listener?.onInitialized(InitResult(true, null, result))
        }

        private fun notifyInitFailed(listener: OnInitListener?) {
            listener?.onInitialized(InitResult(false, "", null))
        }
    }

    fun init(context: Context, setting: LDMonitorSetting, listener: OnInitListener?) {
        if (!initialized.compareAndSet(false, true)) {
            return
        }
        // A null or empty DSN fails straight away, before config is built, and initialized stays
        // true.
        if (setting.dsn().isNullOrEmpty()) {
            ThreadHelper.runOnMain { notifyInitFailed(listener) }
            return
        }
        config = MonitorConfig(context, setting)
        startTime = System.currentTimeMillis()
        DebugLog.log("MonitorInitManager-> start init call")
        val requestor = MonitorRequest.getInstance()
        requestor.request(
            config!!,
            object : MonitorCallback<MonitorBean> {

                override fun onResult(body: MonitorBean?, error: MonitorException?) {
                    if (body != null) {
                        // success
                        platforms = mutableListOf()
                        if (body.sentryConfig != null) {
                            val platform = LDMonitorPlatform(
                                LDMonitorNetwork.SENTRY.type,
                                body.enableSentry,
                                body.sentryConfig
                            )
                            platforms?.add(platform)
                        }
                        // An empty list here means the response carried no sentryConfig.
                        if (platforms.isNullOrEmpty()) {
                            val msg = "platforms is null, init fail"
                            DebugLog.log("MonitorInitManager-> $msg")
                            ThreadHelper.runOnMain {
                                listener?.onInitialized(InitResult(false, msg, null))
                            }
                        } else {
                            // adapterNames maps platform tags to adapter class names, and a tag
                            // with no entry is recorded as failed.
                            initAdapters(
                                this@MonitorInitManager,
                                context,
                                config!!,
                                platforms!!,
                                PlatformConfig.adapterNames(),
                                listener
                            )
                        }
                    } else {
                        // A null body is reported as failure, with the error's string form (which
                        // may be "null") as the message.
                        val msg = "$error"
                        DebugLog.log("MonitorInitManager-> $msg")
                        ThreadHelper.runOnMain {
                            listener?.onInitialized(InitResult(false, msg, null))
                        }
                    }
                }
            }
        )
    }
}
