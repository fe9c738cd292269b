/*
 * Wraps LDAdHelper's rewarded ad in a singleton that acts both as the SDK's ad callback and as a
 * lifecycle observer of the activity given to loadRewardAds. initRewardAd registers this object
 * with LDAdHelper, so load results reach onAdLoaded and onAdLoadFailed. loadRewardAds stores one
 * LoadAdsCallback. It answers at once if an ad is ready; otherwise it starts a load and a
 * 10-second timeout. The load handlers notify the callback only while needWaitLoading is set, and
 * they cancel the timeout. Callbacks are cleared when an observed activity is destroyed.
 */
package com.ld.common.ad

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ld.common.utils.AnalyticsUtils
import com.ld.common.utils.LDDataReport
import com.ld.common.utils.LogUtils as Logger2
import com.ld.growing.LDAdAwardInfo
import com.ld.growing.LDImpressionData
import com.ld.growing.ad.IAdCallback
import com.ld.growing.ad.LDAdHelper
import com.ld.growing.event.LDGameHelper
import com.ld.smile.internal.LDException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object AdsHelper: IAdCallback, DefaultLifecycleObserver {

    const val adUnitIdFirst = "YOUR_AD_UNIT_ID_1"
    const val adUnitIdSecond = "YOUR_AD_UNIT_ID_2"
    const val adUnitIdThird = "YOUR_AD_UNIT_ID_3"
    private var loadCallback : LoadAdsCallback? = null
    private var rewardCallback: (() -> Unit)? = null
    private var loadJob: Job?=null

    /**
     * True only from the start of a waiting load until its success, failure, timeout or a shown
     * ad, so at most one of these reaches loadCallback per load.
     */
    private var needWaitLoading = false
    fun initRewardAd(mainActivity: FragmentActivity, unitId: String) {
        LDAdHelper.initRewardedAd(mainActivity, unitId, this@AdsHelper)
    }


    /**
     * With needWaitLoading false and no ready ad, onAdsFailed is reported without loading; the
     * parameter shadows the field, hence this@AdsHelper below.
     */
    fun loadRewardAds(mainActivity: FragmentActivity, onLoadAdsCallback: LoadAdsCallback, needWaitLoading: Boolean = true) {
      this.loadCallback = onLoadAdsCallback
        // An earlier call's pending timeout would otherwise fire for this caller.
        loadJob?.cancel()
        mainActivity.lifecycle.addObserver(AdsHelper)
        mainActivity.lifecycleScope.launch (Dispatchers.Main){
        Logger2.debug("AdsHelper","loadRewardAds, needWaitLoading: $needWaitLoading, LDAdHelper.isRewardedReady() : ${LDAdHelper.isRewardedReady()}")
            if (LDAdHelper.isRewardedReady()) {
                loadCallback?.onAdsReady()
                return@launch
            }
            if (!needWaitLoading) {
                loadCallback?.onAdsFailed()
                return@launch
            }
            this@AdsHelper.needWaitLoading = true
            LDAdHelper.loadRewardedAd()
            // Reports a timeout if no load result arrives within 10 seconds
            loadJob = launch (Dispatchers.IO){
                delay(10_000)
                loadCallback?.onLoadTimeout()
                this@AdsHelper.needWaitLoading = false
                cancel()
            }
            loadJob?.start()
       }
    }

    /**
     * Only the award info is passed on; the second argument is dropped.
     */
    fun receiveAds(onReward:(LDAdAwardInfo?)->Unit) {
        LDGameHelper.receiveAdAward { info, _ ->
            onReward(info)
        }
    }
    /**
     * Replaces any earlier reward lambda; clearing needWaitLoading makes a later load result skip
     * loadCallback.
     */
    fun showAds(placement:String, onReward: ()->Unit) {
        rewardCallback = onReward
        LDAdHelper.showRewardedAd(placement,null) { _ ->
            needWaitLoading = false
            rewardCallback?.invoke()
        }
    }


    override fun onAdHidden(impression: LDImpressionData) {
        Logger2.info("AdsCenter onAdHidden")//广告隐藏
    }

    /**
     * Failure reaches loadCallback only during a pending wait, but every failure is reported as
     * JSON with code, message and epoch milliseconds.
     */
    override fun onAdLoadFailed(exception: LDException) {
        Logger2.info("AdsCenter exception $exception")
        if (needWaitLoading) {
            loadCallback?.onAdsFailed()
            needWaitLoading = false
        }
        loadJob?.cancel()
        LDDataReport.reportWithRawData(
            """
              {
              "code":"${exception.code}",
              "message":"${exception.message}",
              "report_time":"${System.currentTimeMillis()}"
              }
        """.trimIndent()
        )
    }

    override fun onAdLoaded(impression: LDImpressionData) {
        if (needWaitLoading) {
            loadCallback?.onAdsReady()
            needWaitLoading = false
            Logger2.info("AdsCenter onAdsReady")
        }
        loadJob?.cancel()

    }


    /**
     * Revenue is tracked for every paid impression, whatever the load state.
     */
    override fun onAdRevenuePaid(impression: LDImpressionData) {
        AnalyticsUtils.trackAdRevenue(impression.adSource, impression.adFormat,impression.adUnitId, impression.adValue, impression.adPlacement)
    }

    /**
     * needWaitLoading and loadJob are left untouched here.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        loadCallback = null
        rewardCallback = null
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

    }
}
