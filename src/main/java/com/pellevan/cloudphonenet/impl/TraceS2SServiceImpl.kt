/*
 * Collects three device identifiers (the Adjust id, the Google advertising id and the Firebase app
 * instance id) into LiveData holders, then sends them with an order id in a report request.
 * initS2SDeviceId fills the holders asynchronously through callbacks. reportOrder reads their
 * current values and sends nothing unless all three are non-empty, so it has to run after the
 * callbacks have delivered. Requests run on a background scope whose exception handler only logs
 * failures.
 */
package com.pellevan.cloudphonenet.impl

import session.UserSession
import androidx.lifecycle.MutableLiveData
import api.TraceApi
import com.adjust.sdk.Adjust
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import com.ld.common.utils.AppLog
import com.ld.common.utils.HexDigest
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import me.kang.engine.launchRequest
import service.ServiceCreator
import trace.TraceS2SService

class TraceS2SServiceImpl : TraceS2SService {
    override val gpsAdId: String?
        get() = gpsAdIdData.value
    override val appInstanceId: String?
        get() = appInstanceIdData.value
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        AppLog.debug("ITrackS2SServer api has crash! msg:${exception.message}")
    }
    private val api by lazy(LazyThreadSafetyMode.NONE) {
        ServiceCreator.withBaseUrl("https://api.example")
            .create(TraceApi::class.java)
    }
    override val adId: String?
        get() = adIdData.value

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others, and
     * exceptionHandler logs uncaught errors from them.
     */
    private val scope by lazy(LazyThreadSafetyMode.NONE) {
        CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)
    }

    override fun initS2SDeviceId() {
        // The scope runs on the Default dispatcher, so the callback may arrive off the main
        // thread, which is why the postValue branch exists.
        scope.launch {
            Adjust.getAdid { adId ->
                // LiveData may only be set directly on the main thread
                if (HexDigest.isMainThread()) {
                    adIdData.value = adId
                } else {
                    adIdData.postValue(adId)
                }
            }
        }
        // runCatching catches only exceptions thrown while the callback is registered, not
        // failures reported later.
        runCatching {
            Adjust.getGoogleAdId(Utils.getApp()) {
                if (HexDigest.isMainThread()) {
                    gpsAdIdData.value = it
                } else {
                    gpsAdIdData.postValue(it)
                }
            }
        }.onFailure {
            AppLog.debug("ITrackS2SServer gpsId has crash, ${it.message}")
        }
        runCatching {
            // appInstanceId is a Task, so task.result is read only inside the success listener.
            val task = FirebaseAnalytics.getInstance(Utils.getApp()).appInstanceId
            task.addOnSuccessListener {
                val result = task.result
                if (HexDigest.isMainThread()) {
                    appInstanceIdData.value = result
                } else {
                    appInstanceIdData.postValue(result)
                }
            }
        }.onFailure {
            AppLog.debug("ITrackS2SServer instanceId has crash, ${it.message}")
        }
    }

    /**
     * Each holder starts as null, so the getters return null until a callback fires; postValue
     * applies later on the main thread.
     */
    private val gpsAdIdData = MutableLiveData<String>()

    private val appInstanceIdData = MutableLiveData<String>()

    private val adIdData = MutableLiveData<String>()

    override fun reportOrder(orderId: String) {
        val adId = adId
        val gpsId = gpsAdId
        val instanceId = appInstanceId
        // For example, if the Google id has not arrived yet, the event is dropped with only a log
        // line and is not retried.
        if (adId.isNullOrEmpty() || gpsId.isNullOrEmpty() || instanceId.isNullOrEmpty()) {
            AppLog.debug("cur order:$orderId, adid:$adId, gpsId:$gpsId, instance:$instanceId. ignore s2s event")
            return
        }
        // The outcome is only logged as a success flag and any exception message.
        scope.launchRequest(
            block = {
                api.reportS2SEvent(
                    UserSession.uid,
                    UserSession.token,
                    orderId,
                    gpsId,
                    adId,
                    instanceId,
                )
            },
            resultState = {
                val networkState = it.isSuccess
                val msg = it.exceptionOrNull()
                AppLog.debug("s2s event report state:$networkState, msg:${msg?.message}")
            }
        )

    }
}
