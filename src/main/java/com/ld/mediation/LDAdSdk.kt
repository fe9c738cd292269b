/*
 * Public entry point of the mediation SDK. Initialisation and reward claiming are passed unchanged
 * to the CoreManager and AdManager singletons. The two consent methods drive LDConsentManager
 * instead: each gets the manager from the application context, starts gatherConsent, and notifies
 * the listener only when the consent state allows ad requests. The error from the consent flow is
 * never passed on, so the listener is not called while ads stay blocked.
 */
package com.ld.mediation

import android.app.Activity
import android.content.Context
import com.ld.mediation.bean.LDAwardResult
import com.ld.mediation.core.CoreManager
import com.ld.mediation.model.AdManager
import com.ld.smile.internal.LDCallback
import com.ld.smile.util.LDLog

object LDAdSdk {

    /**
     * SDK初始化
     * @param context Context
     * @param ldAdSetting LDAdSetting
     * @param listener LDInitializeListener?
     */
    @JvmStatic
    fun init(
        context: Context,
        ldAdSetting: LDAdSetting,
        listener: LDInitializeListener?
    ) {
        CoreManager.getInstance().init(context, ldAdSetting, listener)
    }

    /**
     * 领取广告奖励接口
     * @param mediationId String 广告填充id
     * @param callback LDCallback<LDAwardResult>? 领取广告奖励回调
     * @param placementId String? 广告位id
     */
    @JvmStatic
    fun receiveAdAward(
        mediationId: String,
        callback: LDCallback<LDAwardResult>?,
        placementId: String? = null
    ) {
        AdManager.getInstance().receiveAdAward(mediationId, callback, placementId)
    }

    /**
     * 谷歌EC同意弹窗
     * @param activity Activity 活动
     * @param completeListener LDConsentCompleteListener
     */
    @JvmStatic
    fun showGDPRConsentDialog(activity: Activity, completeListener: LDConsentCompleteListener) {
        val applicationContext = activity.applicationContext
        val manager = LDConsentManager.getInstance(applicationContext)
        // A null device id keeps the real geography. The callback runs after the UMP info update
        // or the consent form finishes.
        manager.gatherConsent(activity, null) { error: LDError? ->
            onConsentResult(manager, completeListener, error)
        }
        // This check runs right after the request starts, so consent granted in an earlier run
        // completes at once. onComplete can then fire again from the callback.
        if (manager.canRequestAds) {
            LDLog.e("showGDPRConsentDialog can request")
            completeListener.onComplete()
        }
    }

    /**
     * 谷歌EC同意弹窗
     * @param activity Activity 活动
     * @param deviceHashedId String 测试目标设备(必要参数)
     * @param completeListener LDConsentCompleteListener
     */
    @JvmStatic
    fun simulateGDPRConsentDialog(
        activity: Activity, deviceHashedId: String,
        completeListener: LDConsentCompleteListener,
    ) {
        val applicationContext = activity.applicationContext
        val manager = LDConsentManager.getInstance(applicationContext)
        // The hashed id turns on the EEA debug geography for that test device, so the form can be
        // tested outside the EEA.
        manager.gatherConsent(activity, deviceHashedId) { error: LDError? ->
            onSimulatedConsentResult(manager, completeListener, error)
        }
        if (manager.canRequestAds) {
            LDLog.e("simulateGDPRConsentDialog can request")
            completeListener.onComplete()
        }
    }

    /**
     * error is ignored here. Completion depends only on the current canRequestAds state, and
     * nothing is reported when it is false.
     */
    private fun onConsentResult(
        manager: LDConsentManager,
        complete: LDConsentCompleteListener,
        error: LDError?,
    ) {
        if (manager.canRequestAds) {
            LDLog.e("showGDPRConsentDialog canRequestAds")
            complete.onComplete()
        }
    }

    private fun onSimulatedConsentResult(
        manager: LDConsentManager,
        complete: LDConsentCompleteListener,
        error: LDError?,
    ) {
        if (manager.canRequestAds) {
            LDLog.e("simulateGDPRConsentDialog canRequestAds")
            complete.onComplete()
        }
    }

}
