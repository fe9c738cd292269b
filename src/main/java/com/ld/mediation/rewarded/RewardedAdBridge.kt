/*
 * Connects a public rewarded-ad listener to the mediation loader. It starts a load through
 * AdLoadController, keeps the MediationAdHolder that reports success and shows it on a live
 * activity. It forwards loader callbacks to the tracker and then to the listener. Each tracker
 * call has its own try/catch, so a tracking error is printed and never stops the listener from
 * being notified. The destroyed flag, tracker, listener, extras and revenue listener come from
 * LoaderCallback. Calling showAd before a successful load, or after destroy, fails with an error
 * instead of reaching the adapter.
 */
package com.ld.mediation.rewarded

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.ld.mediation.AdValue
import com.ld.mediation.LDAdFormat
import com.ld.mediation.LDError
import com.ld.mediation.LDErrorImpl
import com.ld.mediation.LDReward
import com.ld.mediation.LDRewardedAdListener
import com.ld.mediation.bean.AdBidder
import com.ld.mediation.bean.LDAwardResult
import com.ld.mediation.loader.AdLoadController
import com.ld.mediation.loader.AdLoadTask
import com.ld.mediation.loader.LoaderCallback
import com.ld.mediation.loader.MediationAdHolder
import com.ld.smile.internal.LDException
import com.ld.smile.net.LDApiModel
import com.ld.smile.util.AppLifecycleImpl
import com.ld.smile.util.LDUtil
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class RewardedAdBridge(context: Context, format: LDAdFormat, positionId: String) :
    LoaderCallback(format, positionId) {

    /**
     * Set only by onAdLoaded while the bridge is not destroyed, and released and cleared in
     * destroy.
     */
    private var mediationAd: MediationAdHolder? = null
    private val appContext: Context = context.applicationContext
    /**
     * Weak, so the bridge does not keep the creating Activity alive. It is read only as a fallback
     * host in showAd.
     */
    private val activityRef = WeakReference(context)
    /**
     * Set by the first loadAd call and never reset, so each bridge loads at most once.
     */
    private val loadStarted = AtomicBoolean(false)
    private var loadTask: AdLoadTask? = null

    fun loadAd() {
        // A bridge may only start loading once and never after it was destroyed
        if (!destroyed.get() && loadStarted.compareAndSet(false, true)) {
            loadTask = AdLoadController(
                appContext, positionId, adFormat, null, extras, this
            ).loadAd()
        } else {
            // A repeated call and a call after destroy both report code -1 to the tracker and the
            // listener, and no task is created.
            val e = LDErrorImpl(
                -1,
                "${adFormat.label} ad was destroyed or hasCallLoad"
            )
            try {
                tracker.onAdLoadFailed(e)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            listener.onAdLoadFailed(e)
        }
    }

    /**
     * Failures are checked in order: destroyed gives 10013, no loaded ad gives -1 and no live
     * activity gives 10011. Each is sent to the tracker and the listener as a display failure, and
     * the holder's show is not called.
     */
    fun showAd() {
        if (destroyed.get()) {
            val ad = mediationAd
            val error = LDErrorImpl(10013, "ad was destroyed")
            try {
                tracker.onAdDisplayFailed(ad, error)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            listener.onAdDisplayFailed(error)
        } else {
            val ad = mediationAd
            if (ad == null) {
                val error = LDErrorImpl(-1, "mediationAd is null")
                try {
                    tracker.onAdDisplayFailed(null, error)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                listener.onAdDisplayFailed(error)
                return
            }
            // Prefer the current top activity, fall back to the context the bridge was created with
            val context = activityRef.get()
            val topActivity = LDUtil.getTopActivity()
            val realActivity = if (topActivity != null) topActivity
            else if (context is Activity) context
            else null
            if (AppLifecycleImpl.isActivityAlive(realActivity)) {
                ad.show(realActivity!!)
            } else {
                val error =
                    LDErrorImpl(10011, "activity is null")
                try {
                    tracker.onAdDisplayFailed(ad, error)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                listener.onAdDisplayFailed(error)
            }
        }
    }

    /**
     * An ad that arrives after destroy is not stored, but the tracker and the listener are still
     * told it loaded.
     */
    override fun onAdLoaded(ad: MediationAdHolder, result: Bundle?) {
        if (!destroyed.get()) {
            mediationAd = ad
        }
        try {
            tracker.onAdLoaded(ad, result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        listener.onAdLoaded()
    }

    override fun onAdRenderFailed(ad: MediationAdHolder, error: LDError) {
        try {
            tracker.onAdRenderFailed(ad, error)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Revenue is tracked first. If a revenue listener is set, it also receives an AdRevenueEvent
     * built from the holder and the value.
     */
    override fun onAdRevenuePaid(
        ad: MediationAdHolder, adValue: AdValue, result: Any?
    ) {
        try {
            tracker.onAdRevenuePaid(ad, adValue, result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        revenueListener?.let {
            val event = AdRevenueEvent(ad, adValue)
            it.onAdRevenuePaid(event)
        }
    }

    override fun onAdLoadFailed(error: LDError) {
        try {
            tracker.onAdLoadFailed(error)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        listener.onAdLoadFailed(error)
    }

    /**
     * Reported to the tracker as a shown event with no extras. onAdShown below does the same with
     * the adapter's bundle, and both end in listener.onAdDisplayed.
     */
    override fun onAdDisplayed(ad: MediationAdHolder) {
        try {
            tracker.onAdShown(ad, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        listener.onAdDisplayed()
    }

    override fun onAdShown(ad: MediationAdHolder, result: Bundle?) {
        try {
            tracker.onAdShown(ad, result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        listener.onAdDisplayed()
    }

    override fun onAdDisplayFailed(e: MediationAdHolder, error: LDError) {
        try {
            tracker.onAdDisplayFailed(e, error)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        listener.onAdDisplayFailed(error)
    }

    override fun onAdClickedSilently(ad: MediationAdHolder) {
        try {
            tracker.onAdClicked(ad, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        listener.onAdClicked()
    }

    override fun onAdClicked(ad: MediationAdHolder, result: Bundle?) {
        try {
            tracker.onAdClicked(ad, result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        listener.onAdClicked()
    }

    /**
     * Only the listener is told; hidden events are not tracked.
     */
    override fun onAdHidden(ad: MediationAdHolder) {
        listener.onAdHidden()
    }

    override fun onAdOpened(ad: MediationAdHolder) {
        try {
            tracker.onAdOpened(ad)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAdClosed(ad: MediationAdHolder) {
        try {
            tracker.onAdClosed(ad)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAdImpression(ad: MediationAdHolder) {
        onAdLoaded(ad, null)
    }

    /**
     * If the listener cannot receive rewards, the reward is neither tracked nor forwarded.
     */
    override fun onUserRewarded(ad: MediationAdHolder, reward: LDReward) {
        val listener = listener
        // Rewards are only delivered to listeners that can receive them
        if (listener is LDRewardedAdListener) {
            try {
                tracker.onUserRewarded(ad, reward)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            listener.onUserRewarded(ad.bidder, reward)
        }
    }

    /**
     * Sends a poly_ad_reward_end event for the bidder. The event carries applyStatus (only when a
     * result is given) and the last API request id, and an LDException is mapped to an LDErrorImpl
     * with its code and message. The tracker's trace id is cleared after the event; any failure is
     * printed and swallowed.
     */
    fun reportRewardEnd(bidder: AdBidder, result: LDAwardResult?, e: LDException?) {
        try {
            val track = tracker
            try {
                val extraData = Bundle()
                if (result != null) {
                    extraData.putString(
                        "applyStatus",
                        "${result.applyStatus}")
                }
                extraData.putString("requestId",
                    LDApiModel.getLastRequestId())
                track.trackEvent(
                    "poly_ad_reward_end",
                    bidder,
                    LDAdFormat.REWARDED.label,
                    extraData,
                    if (e == null) null else LDErrorImpl(e.code, e.message)
                )
                track.clearTraceId()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The base class teardown runs first, then the pending load task is disposed and the loaded
     * holder is destroyed. Both references are nulled, so a second call does not dispose or
     * destroy them again.
     */
    override fun destroy() {
        super.destroy()
        loadTask?.dispose()
        loadTask = null
        mediationAd?.destroy()
        mediationAd = null
    }
}
