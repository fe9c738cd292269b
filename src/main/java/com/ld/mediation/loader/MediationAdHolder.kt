/*
 * Wraps one bidder's mediation adapter for a single ad unit and routes load, show and lifecycle
 * calls to it. Adapter parameters are built once, when the holder is created, and are reused for
 * both load and show. Every adapter callback goes through a CombineListener that joins the
 * holder's listener and the loader callback. If the adapter throws synchronously, the exception
 * becomes LDAdapterError(-1, stack trace) and is reported through that same dispatcher, so callers
 * get a failure callback instead of an uncaught exception.
 */
package com.ld.mediation.loader

import android.app.Activity
import android.view.View
import com.ld.mediation.LDAdFormat
import com.ld.mediation.LDAdSetting
import com.ld.mediation.LDAdSize
import com.ld.mediation.LDAdapterError
import com.ld.mediation.adapter.MediationAdapterBase
import com.ld.mediation.adapter.config.AdapterParams
import com.ld.mediation.bean.AdBidder
import com.ld.mediation.bean.AdUnit
import com.ld.mediation.loader.listener.CombineListener
import com.ld.mediation.util.LogUtil

class MediationAdHolder(
    private val adapter: MediationAdapterBase,
    setting: LDAdSetting,
    val adUnit: AdUnit,
    val bidder: AdBidder,
    val adFormat: LDAdFormat,
    val adSize: LDAdSize?,
    extras: Map<String, Any>,
    listener: ListenerBase,
    callback: LoaderCallback,
) {

    /**
     * Set only through attachAdView and cleared in destroy.
     */
    var adView: View? = null
        private set

    private val adapterParams = AdapterParams.create(
        setting, adUnit, bidder, adSize, extras
    )
    private val dispatcher = CombineListener(
        this, listener, callback
    )

    fun load(activity: Activity) {
        val tag = bidder.tag
        LogUtil.e("=========== call $tag mediationSdk load ${adFormat.label} , params = $adapterParams")
        // This hook runs before the adapter is invoked, so it comes ahead of any callback the
        // adapter delivers synchronously and ahead of the catch path below.
        dispatcher.onAdSettled()
        try {
            // View formats are checked first. A format that matches no branch sends no request and
            // reports nothing.
            when {
                adFormat.isAdViewAd() -> adapter.loadAdViewAd(
                    adapterParams, adFormat, activity, dispatcher
                )

                adFormat == LDAdFormat.APP_OPEN -> adapter.loadAppOpenAd(
                    adapterParams, activity, dispatcher
                )

                adFormat == LDAdFormat.REWARDED -> adapter.loadRewardedAd(
                    adapterParams, activity, dispatcher
                )

                adFormat == LDAdFormat.INTERSTITIAL -> adapter.loadInterstitialAd(
                    adapterParams, activity, dispatcher
                )
            }
        } catch (th: Throwable) {
            LogUtil.e("call $tag mediationSdk load ${adFormat.label} error: ${th.stackTraceToString()}")
            dispatcher.onMediateFailed(
                LDAdapterError(-1, th.stackTraceToString())
            )
        }
    }

    fun show(activity: Activity) {
        val tag = bidder.tag
        LogUtil.e("=========== call $tag mediationSdk show ${adFormat.label} , params = $adapterParams")
        // As in load, the dispatcher hook runs before the adapter call. View formats fall into the
        // empty branch because they are not shown through this method.
        dispatcher.onAdFinished()
        try {
            when (adFormat) {
                LDAdFormat.APP_OPEN -> adapter.showAppOpenAd(
                    adapterParams, activity, dispatcher
                )

                LDAdFormat.REWARDED -> adapter.showRewardedAd(
                    adapterParams, activity, dispatcher
                )

                LDAdFormat.INTERSTITIAL -> adapter.showInterstitialAd(
                    adapterParams, activity, dispatcher
                )

                else -> {}
            }
        } catch (th: Throwable) {
            LogUtil.e("call $tag mediationSdk show ${adFormat.label} error: ${th.stackTraceToString()}")
            // Report the failure through the callback matching the ad format
            val adapterError = LDAdapterError(-1, th.stackTraceToString())
            // The error has to go through the display-failed callback for the specific format, so
            // view formats get no failure report here.
            when (adFormat) {
                LDAdFormat.APP_OPEN -> dispatcher.onAppOpenAdDisplayFailed(adapterError)
                LDAdFormat.REWARDED -> dispatcher.onRewardedAdDisplayFailed(adapterError)
                LDAdFormat.INTERSTITIAL -> dispatcher.onInterstitialAdDisplayFailed(adapterError)
                else -> {}
            }
        }
    }

    fun attachAdView(view: View) {
        adView = view
    }

    fun resume() {
        adapter.resume()
    }

    fun pause() {
        adapter.pause()
    }

    /**
     * Releases the adapter first, then drops the view reference so the holder no longer keeps the
     * view.
     */
    fun destroy() {
        adapter.onDestroy()
        adView = null
    }
}
