/*
 * Connects the AppLovin MAX SDK to the LDAdAdapter contract for three ad formats: app-open,
 * interstitial and rewarded. Each format keeps its own set of state: the MAX ad object, the
 * activity that created it, the caller's IAdCallback and a closure stored when the ad is shown.
 * Each init method binds that state to an activity, builds the ad, sends its listener and revenue
 * events to the callback as LDImpressionData tagged "appLovin" and "USD", and starts a load. The
 * load and show methods do nothing until the matching init has run, and the state is cleared again
 * when that activity is destroyed. Interstitial and rewarded ads load again after they are hidden,
 * and the rewarded format also reports a load timeout from a coroutine.
 */
package com.ld.growing.ad

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.ld.growing.LDGrowing
import com.ld.growing.LDImpressionData
import com.ld.smile.util.LDLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class LDApplovinAdapter : LDAdAdapter() {
    /**
     * The listeners read these fields when an event fires, not when they are attached, so a later
     * init call sends all further events to the newest callback.
     */
    private var mAppOpenCallback: IAdCallback? = null
    private var mInterstitialCallback: IAdCallback? = null
    private var mRewardedCallback: IAdCallback? = null

    /**
     * Each owner is the activity whose destruction releases the matching ad; mOwner belongs to the
     * rewarded format.
     */
    private var mAppOpenOwner: LifecycleOwner? = null
    private var mInterstitialOwner: LifecycleOwner? = null
    private var mOwner: LifecycleOwner? = null

    private var maxAppOpenAd: MaxAppOpenAd? = null
    private var interstitialAd: MaxInterstitialAd? = null
    private var maxRewardedAd: MaxRewardedAd? = null

    /**
     * Set by the show methods and invoked from onAdHidden; a closure stays stored until the next
     * show or the matching destroy, so a later hide with no new show calls the earlier closure
     * again.
     */
    private var onAppOpenHidden: (() -> Unit)? = null
    private var onHidden: (() -> Unit)? = null
    private var onReward: ((Any) -> Unit)? = null

    /**
     * The rewarded-load timeout coroutine; onAdLoaded, showRewardedAd and onRewardedDestroy cancel
     * it.
     */
    private var timingJob: Job? = null

    /**
     * Releases the MAX ad and drops the activity and callback references; after this
     * isAppOpenAdReady returns false and load or show do nothing until initAppOpenAd runs again.
     */
    private fun onAppOpenAdDestroy() {
        LDLog.e("LDApplovinAdapter-> onAppOpenAdDestroy...")
        maxAppOpenAd?.destroy()
        maxAppOpenAd = null
        mAppOpenOwner = null
        mAppOpenCallback = null
        onAppOpenHidden = null
    }

    private fun onInterstitialDestroy() {
        LDLog.e("LDApplovinAdapter-> onInterstitialDestroy...")
        interstitialAd?.destroy()
        interstitialAd = null
        mInterstitialOwner = null
        mInterstitialCallback = null
        onHidden = null
    }

    /**
     * Also cancels the pending timeout, so a destroyed activity never receives a timeout failure.
     */
    private fun onRewardedDestroy() {
        LDLog.e("LDApplovinAdapter-> onRewardedDestroy...")
        maxRewardedAd?.destroy()
        maxRewardedAd = null
        mOwner = null
        mRewardedCallback = null
        onReward = null
        timingJob?.cancel()
        timingJob = null
    }

    override fun initAppOpenAd(
        owner: ComponentActivity,
        adUnitId: String,
        callback: IAdCallback?
    ) {
        // release the ad when a new owner is destroyed
        if (mAppOpenOwner != owner) {
            // An observer is added only when the owner changes, so calling init again with the
            // same activity does not stack observers.
            mAppOpenOwner = owner
            mAppOpenOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    // The owner check stops an observer left on an earlier activity from tearing
                    // down an ad that a newer one now owns: after init with A and then with B,
                    // destroying A finds mAppOpenOwner == B and does nothing.
                    if (mAppOpenOwner == owner) onAppOpenAdDestroy()
                }
            })
        }
        mAppOpenCallback = callback

        // The previous ad object is destroyed before it is replaced, so each init call leaves only
        // one live app-open ad.
        maxAppOpenAd?.destroy()
        maxAppOpenAd = MaxAppOpenAd(adUnitId, owner)
        maxAppOpenAd?.setListener(object : MaxAdListener {
            override fun onAdClicked(ad: MaxAd) {
                LDLog.e("LDApplovinAdapter-> initAppOpenAd onAdClicked: $ad")
            }

            // Display failures go out through onAdLoadFailed as well; callers tell them apart from
            // load failures by the exception type.
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                LDLog.e("LDApplovinAdapter-> initAppOpenAd onAdDisplayFailed: $ad , $error")
                mAppOpenCallback?.onAdLoadFailed(
                    LDAdDisplayFailedException(
                        error.code,
                        error.message
                    )
                )
            }

            override fun onAdDisplayed(ad: MaxAd) {
                LDLog.e("LDApplovinAdapter-> initAppOpenAd onAdDisplayed: $ad")
            }

            // Unlike the other two formats, the app-open ad does not load again here; a new load
            // needs an explicit loadAppOpenAd call.
            override fun onAdHidden(ad: MaxAd) {
                LDLog.e("LDApplovinAdapter-> initAppOpenAd onAdHidden: $ad")
                mAppOpenCallback?.onAdHidden(
                    LDImpressionData(
                        "appLovin",
                        ad.adUnitId,
                        ad.format?.label,
                        ad.networkName,
                        ad.placement,
                        ad.revenue,
                        "USD"
                    )
                )
                onAppOpenHidden?.invoke()
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                LDLog.e("LDApplovinAdapter-> initAppOpenAd onAdLoadFailed: $adUnitId , $error")
                mAppOpenCallback?.onAdLoadFailed(
                    LDAdLoadFailedException(
                        error.code,
                        error.message
                    )
                )
            }

            override fun onAdLoaded(ad: MaxAd) {
                LDLog.e("LDApplovinAdapter-> initAppOpenAd onAdLoaded: $ad")
                mAppOpenCallback?.onAdLoaded(
                    LDImpressionData(
                        "appLovin",
                        ad.adUnitId,
                        ad.format?.label,
                        ad.networkName,
                        ad.placement,
                        ad.revenue,
                        "USD"
                    )
                )
            }
        })
        maxAppOpenAd?.setRevenueListener { ad ->
            LDLog.e("LDApplovinAdapter-> initAppOpenAd onAdRevenuePaid: $ad")
            mAppOpenCallback?.onAdRevenuePaid(
                LDImpressionData(
                    "appLovin",
                    ad.adUnitId,
                    ad.format?.label,
                    ad.networkName,
                    ad.placement,
                    ad.revenue,
                    "USD"
                )
            )
        }

        // The ad object was just created, so it is not ready yet and this call always sends a load
        // request.
        loadAppOpenAd()
    }

    override fun initInterstitialAd(
        owner: ComponentActivity,
        adUnitId: String,
        callback: IAdCallback?
    ) {
        // release the ad when a new owner is destroyed
        if (mInterstitialOwner != owner) {
            mInterstitialOwner = owner
            mInterstitialOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    if (mInterstitialOwner == owner) onInterstitialDestroy()
                }
            })
        }
        mInterstitialCallback = callback

        interstitialAd?.destroy()
        interstitialAd = MaxInterstitialAd(adUnitId, owner)
        interstitialAd?.setListener(object : MaxAdListener {
            override fun onAdClicked(ad: MaxAd) {
                LDLog.e("LDApplovinAdapter-> interstitialAd onAdClicked: $ad")
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                LDLog.e("LDApplovinAdapter-> interstitialAd onAdDisplayFailed: $ad , $error")
                mInterstitialCallback?.onAdLoadFailed(
                    LDAdDisplayFailedException(
                        error.code,
                        error.message
                    )
                )
            }

            override fun onAdDisplayed(ad: MaxAd) {
                LDLog.e("LDApplovinAdapter-> interstitialAd onAdDisplayed: $ad")
            }

            // The next interstitial starts loading before the caller's closure and callback run,
            // so code in those handlers may already see a load in progress.
            override fun onAdHidden(ad: MaxAd) {
                LDLog.e("LDApplovinAdapter-> interstitialAd onAdHidden: $ad")
                loadInterstitialAd()
                onHidden?.invoke()
                mInterstitialCallback?.onAdHidden(
                    LDImpressionData(
                        "appLovin",
                        ad.adUnitId,
                        ad.format?.label,
                        ad.networkName,
                        ad.placement,
                        ad.revenue,
                        "USD"
                    )
                )
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                LDLog.e("LDApplovinAdapter-> interstitialAd onAdLoadFailed: $adUnitId , $error")
                mInterstitialCallback?.onAdLoadFailed(
                    LDAdLoadFailedException(
                        error.code,
                        error.message
                    )
                )
            }

            override fun onAdLoaded(ad: MaxAd) {
                LDLog.e("LDApplovinAdapter-> interstitialAd onAdLoaded: $ad")
                mInterstitialCallback?.onAdLoaded(
                    LDImpressionData(
                        "appLovin",
                        ad.adUnitId,
                        ad.format?.label,
                        ad.networkName,
                        ad.placement,
                        ad.revenue,
                        "USD"
                    )
                )
            }
        })
        interstitialAd?.setRevenueListener { ad ->
            LDLog.e("LDApplovinAdapter-> interstitialAd onAdRevenuePaid: $ad")
            mInterstitialCallback?.onAdRevenuePaid(
                LDImpressionData(
                    "appLovin",
                    ad.adUnitId,
                    ad.format?.label,
                    ad.networkName,
                    ad.placement,
                    ad.revenue,
                    "USD"
                )
            )
        }

        loadInterstitialAd()
    }

    override fun initRewardedAd(
        owner: ComponentActivity,
        adUnitId: String,
        callback: IAdCallback?
    ) {
        // release the ad when a new owner is destroyed
        if (mOwner != owner) {
            mOwner = owner
            mOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    if (mOwner == owner) onRewardedDestroy()
                }
            })
        }
        // The rewarded ad comes from getInstance, and the earlier object is not destroyed first,
        // unlike the app-open and interstitial paths.
        maxRewardedAd = MaxRewardedAd.getInstance(adUnitId, owner)
        mRewardedCallback = callback
        maxRewardedAd?.setListener(object : MaxRewardedAdListener {
            override fun onAdClicked(ad: MaxAd) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onAdClicked: $ad")
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onAdDisplayFailed: $ad , $error")
                mRewardedCallback?.onAdLoadFailed(
                    LDAdDisplayFailedException(
                        error.code,
                        error.message
                    )
                )
            }

            override fun onAdDisplayed(ad: MaxAd) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onAdDisplayed: $ad")
            }

            override fun onAdHidden(ad: MaxAd) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onAdHidden: $ad")
                // The next rewarded ad is requested before the hidden callback is sent.
                loadRewardedAd()
                mRewardedCallback?.onAdHidden(
                    LDImpressionData(
                        "appLovin",
                        ad.adUnitId,
                        ad.format?.label,
                        ad.networkName,
                        ad.placement,
                        ad.revenue,
                        "USD"
                    )
                )
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onAdLoadFailed: $adUnitId , $error")
                mRewardedCallback?.onAdLoadFailed(
                    LDAdLoadFailedException(
                        error.code,
                        error.message
                    )
                )
            }

            override fun onAdLoaded(ad: MaxAd) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onAdLoaded: $ad")
                // A completed load cancels the timeout, so onAdLoaded and a timeout failure are
                // not both reported for the same load.
                timingJob?.cancel()
                mRewardedCallback?.onAdLoaded(
                    LDImpressionData(
                        "appLovin",
                        ad.adUnitId,
                        ad.format?.label,
                        ad.networkName,
                        ad.placement,
                        ad.revenue,
                        "USD"
                    )
                )
            }

            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                LDLog.e("LDApplovinAdapter-> rewardedAd onUserRewarded: $ad , $reward")
                // The MaxReward is passed on unchanged as Any to the closure that showRewardedAd
                // stored.
                onReward?.invoke(reward)
            }
        })

        maxRewardedAd?.setRevenueListener { ad ->
            LDLog.e("LDApplovinAdapter-> rewardedAd onAdRevenuePaid: $ad")
            mRewardedCallback?.onAdRevenuePaid(
                LDImpressionData(
                    "appLovin",
                    ad.adUnitId,
                    ad.format?.label,
                    ad.networkName,
                    ad.placement,
                    ad.revenue,
                    "USD"
                )
            )
        }
        loadRewardedAd()

        // report a timeout if the rewarded ad has not loaded in time
        timingJob?.cancel()
        // The job runs in the owner's lifecycleScope, so destroying the activity cancels it along
        // with the ad state.
        timingJob = owner.lifecycleScope.launch {
            // The timeout is in milliseconds and defaults to 30_000 (30 s) when there is no config
            // or no configured value.
            val adTimeout = LDGrowing.getGrowingConfig()?.adTimeout ?: 30_000L
            delay(adTimeout)
            // When the ad has loaded by then, the coroutine ends without reporting anything.
            if (isRewardedReady()) return@launch
            LDLog.e("LDApplovinAdapter-> rewardAd is timeout")
            // The timeout is reported through onAdLoadFailed with code -1, so callers must check
            // for LDAdTimeoutException to tell it apart from a real load failure.
            mRewardedCallback?.onAdLoadFailed(
                LDAdTimeoutException(
                    -1,
                    "rewardAd is timeout"
                )
            )
            timingJob?.cancel()
        }
    }

    /**
     * The userIdentifier is set only when userId is non-null; otherwise the value already on the
     * SDK instance is kept. The SDK configuration passed to the completion handler is ignored, and
     * onInitialized runs when initialization completes.
     */
    override fun initSDK(context: Context, userId: String?, onInitialized: () -> Unit) {
        AppLovinSdk.getInstance(context).apply {
            mediationProvider = "max"
            userId?.let {
                userIdentifier = it
            }
        }
        AppLovinSdk.initializeSdk(context) { onInitialized.invoke() }
    }

    /**
     * Each ready check returns false when its ad was never created or has been destroyed.
     */
    override fun isAppOpenAdReady(): Boolean {
        return maxAppOpenAd?.isReady ?: false
    }

    override fun isInterstitialAdReady(): Boolean {
        return interstitialAd?.isReady ?: false
    }

    override fun isRewardedReady(): Boolean {
        return maxRewardedAd?.isReady ?: false
    }

    /**
     * Each load method skips the request when an ad is already ready, and does nothing when its
     * init has not run.
     */
    override fun loadAppOpenAd() {
        if (isAppOpenAdReady()) return
        maxAppOpenAd?.loadAd()
    }

    override fun loadInterstitialAd() {
        if (isInterstitialAdReady()) return
        interstitialAd?.loadAd()
    }

    override fun loadRewardedAd() {
        if (isRewardedReady()) return
        maxRewardedAd?.loadAd()
    }

    /**
     * The closure is stored before showAd so that onAdHidden can find it; if no ad exists, the
     * closure is still stored but nothing is shown.
     */
    override fun showAppOpenAd(onHidden: () -> Unit) {
        this.onAppOpenHidden = onHidden
        maxAppOpenAd?.showAd()
    }

    override fun showInterstitialAd(onHidden: () -> Unit) {
        this.onHidden = onHidden
        interstitialAd?.showAd()
    }

    /**
     * When the ad is ready, it is shown with the given placement and custom data, and the timeout
     * is cancelled. When it is not ready, only a load is started: nothing is shown when that load
     * completes, so the caller must call this method again. The timeout is not restarted in that
     * case.
     */
    override fun showRewardedAd(
        placementName: String?,
        customData: String?,
        onReward: (Any) -> Unit
    ) {
        this.onReward = onReward
        if (isRewardedReady()) {
            LDLog.e("LDApplovinAdapter-> ad is ready，just show")
            maxRewardedAd?.showAd(placementName, customData)
            timingJob?.cancel()
        } else {
            LDLog.e("LDApplovinAdapter-> ad is not ready，just load")
            loadRewardedAd()
        }
    }
}
