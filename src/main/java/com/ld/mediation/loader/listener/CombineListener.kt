/*
 * Turns callbacks from the per-format adapter listeners (ad view, app open, interstitial,
 * rewarded) into format-neutral LoaderCallback calls, each tagged with the MediationAdHolder it
 * belongs to. Every event is logged and forwarded. Overloads that carry an extraInfo Bundle pass
 * it along, and the others leave it out. Load failures of all four formats go through
 * onMediateFailed, which first reports the failure for this holder to callback and then tells
 * listener, so the next bidder can be tried. Ad view loads also attach the returned View to the
 * holder before the load is reported.
 */
package com.ld.mediation.loader.listener

import android.os.Bundle
import android.view.View
import com.ld.mediation.AdValue
import com.ld.mediation.LDAdapterError
import com.ld.mediation.LDError
import com.ld.mediation.LDReward
import com.ld.mediation.adapter.listener.LDAdViewAdapterListener
import com.ld.mediation.adapter.listener.LDAppOpenAdapterListener
import com.ld.mediation.adapter.listener.LDInterstitialAdapterListener
import com.ld.mediation.adapter.listener.LDRewardedAdapterListener
import com.ld.mediation.loader.ListenerBase
import com.ld.mediation.loader.MediationAdHolder
import com.ld.mediation.util.LogUtil

/**
 * One instance serves one holder. The ad field ties each forwarded event to that holder, listener
 * receives only load failures, and callback receives all the other events as well as the failures.
 */
internal class CombineListener(
    private val ad: MediationAdHolder,
    private val listener: ListenerBase,
    private val callback: LoaderCallback
) : LDAdViewAdapterListener, LDAppOpenAdapterListener, LDInterstitialAdapterListener,
    LDRewardedAdapterListener, ListenerBase {

    // region interface
    override fun onAdViewAdClicked() {
        // The plain variants forward the event with no extra data; the holder is the only context
        // callback receives.
        LogUtil.e("CombineListener-> ${ad.bidder}: onAdViewAdClicked")
        callback.onAdClicked(ad)
    }

    override fun onAdViewAdDisplayed() {
        LogUtil.e("CombineListener-> ${ad.bidder}: onAdViewAdDisplayed")
        callback.onAdDisplayed(ad)
    }

    /**
     * The view is attached before onAdLoaded, so a callback that reads the holder's view during
     * the load notice finds it already set.
     */
    override fun onAdViewAdLoaded(banner: View) {
        LogUtil.e("CombineListener-> ${ad.bidder.tag}: onAdViewAdLoaded")
        ad.attachAdView(banner)
        callback.onAdLoaded(ad)
    }

    override fun onAppOpenAdClicked() {
        LogUtil.e("CombineListener-> ${ad.bidder}: onAppOpenAdClicked")
        callback.onAdClicked(ad)
    }

    override fun onAppOpenAdDisplayed() {
        LogUtil.e("CombineListener-> ${ad.bidder}: onAppOpenAdDisplayed")
        callback.onAdDisplayed(ad)
    }

    override fun onAppOpenAdLoaded() {
        LogUtil.e("CombineListener-> ${ad.bidder}: onAppOpenAdLoaded")
        callback.onAdLoaded(ad)
    }

    override fun onInterstitialAdClicked() {
        LogUtil.e("CombineListener-> ${ad.bidder}: onInterstitialAdClicked")
        callback.onAdClicked(ad)
    }

    override fun onInterstitialAdDisplayed() {
        LogUtil.e("CombineListener-> ${ad.bidder}: onInterstitialAdDisplayed")
        callback.onAdDisplayed(ad)
    }

    override fun onInterstitialAdLoaded() {
        LogUtil.e("CombineListener-> ${ad.bidder}: onInterstitialAdLoaded")
        callback.onAdLoaded(ad)
    }

    override fun onRewardedAdClicked() {
        LogUtil.e("CombineListener-> ${ad.bidder}: onRewardedAdClicked")
        callback.onAdClicked(ad)
    }

    override fun onRewardedAdDisplayed() {
        LogUtil.e("CombineListener-> ${ad.bidder}: onRewardedAdDisplayed")
        callback.onAdDisplayed(ad)
    }

    override fun onRewardedAdLoaded() {
        LogUtil.e("CombineListener-> ${ad.bidder}: onRewardedAdLoaded")
        callback.onAdLoaded(ad)
    }

    /**
     * Not part of any adapter interface. It passes a settled notice for this holder straight to
     * callback.
     */
    fun onAdSettled() {
        callback.onAdSettled(ad)
    }

    // endregion interface

    // region interface
    override fun onAdViewAdClicked(extraInfo: Bundle?) {
        // The Bundle variants match the plain ones one to one and differ only in passing
        // extraInfo, which may be null.
        LogUtil.e("CombineListener-> ${ad.bidder}: onAdViewAdClicked")
        callback.onAdClicked(ad, extraInfo)
    }

    override fun onAdViewAdDisplayed(extraInfo: Bundle?) {
        LogUtil.e("CombineListener-> ${ad.bidder}: onAdViewAdDisplayed：$extraInfo")
        callback.onAdDisplayed(ad, extraInfo)
    }

    override fun onAdViewAdLoaded(banner: View, extraInfo: Bundle?) {
        // Uses the same attach-then-report order as the plain ad view load.
        LogUtil.e("CombineListener-> ${ad.bidder.tag}: onAdViewAdLoaded：$extraInfo")
        ad.attachAdView(banner)
        callback.onAdLoaded(ad, extraInfo)
    }

    override fun onAppOpenAdClicked(extraInfo: Bundle?) {
        LogUtil.e("CombineListener-> ${ad.bidder}: onAppOpenAdClicked")
        callback.onAdClicked(ad, extraInfo)
    }

    override fun onAppOpenAdDisplayed(extraInfo: Bundle?) {
        LogUtil.e("CombineListener-> ${ad.bidder}: onAppOpenAdDisplayed")
        callback.onAdDisplayed(ad, extraInfo)
    }

    override fun onAppOpenAdLoaded(extraInfo: Bundle?) {
        LogUtil.e("CombineListener-> ${ad.bidder}: onAppOpenAdLoaded")
        callback.onAdLoaded(ad, extraInfo)
    }

    override fun onInterstitialAdClicked(extraInfo: Bundle?) {
        LogUtil.e("CombineListener-> ${ad.bidder}: onInterstitialAdClicked")
        callback.onAdClicked(ad, extraInfo)
    }

    override fun onInterstitialAdDisplayed(extraInfo: Bundle?) {
        LogUtil.e("CombineListener-> ${ad.bidder}: onInterstitialAdDisplayed")
        callback.onAdDisplayed(ad, extraInfo)
    }

    override fun onInterstitialAdLoaded(extraInfo: Bundle?) {
        LogUtil.e("CombineListener-> ${ad.bidder}: onInterstitialAdLoaded")
        callback.onAdLoaded(ad, extraInfo)
    }

    override fun onRewardedAdClicked(extraInfo: Bundle?) {
        LogUtil.e("CombineListener-> ${ad.bidder}: onRewardedAdClicked")
        callback.onAdClicked(ad, extraInfo)
    }

    override fun onRewardedAdDisplayed(extraInfo: Bundle?) {
        LogUtil.e("CombineListener-> ${ad.bidder}: onRewardedAdDisplayed")
        callback.onAdDisplayed(ad, extraInfo)
    }

    override fun onRewardedAdLoaded(extraInfo: Bundle?) {
        LogUtil.e("CombineListener-> ${ad.bidder}: onRewardedAdLoaded")
        callback.onAdLoaded(ad, extraInfo)
    }
    // endregion interface

    // region common interface
    override fun onMediateFailed(error: LDError) {
        // Order matters here. callback records this bidder's failure before listener starts the
        // next bidder, so the failure is reported before the next attempt begins.
        LogUtil.e("CombineListener-> ${ad.bidder.tag}: onTrackLoadedFailed: $error")
        callback.onAdLoadFailed(ad, error)
        listener.onMediateFailed(error)
    }

    override fun onAdRevenuePaid(ldAdValue: AdValue, ldMediaExtraInfo: Any) {
        // The revenue value and the network's extra info are passed through unchanged.
        LogUtil.e("CombineListener-> ${ad.bidder}: onAdRevenuePaid: $ldAdValue")
        callback.onAdRevenuePaid(ad, ldAdValue, ldMediaExtraInfo)
    }

    // endregion common interface

    // region interface
    override fun onAdViewAdCollapsed() {
        // Collapse and expand are only logged; callback gets no call for either.
        LogUtil.e("CombineListener-> ${ad.bidder}: onAdViewAdCollapsed")
    }

    override fun onAdViewAdDisplayFailed(error: LDAdapterError) {
        // Display failures go only to callback and never start a retry, unlike load failures.
        LogUtil.e("CombineListener-> ${ad.bidder}: onAdViewAdDisplayFailed: $error")
        callback.onAdDisplayFailed(ad, error)
    }

    override fun onAdViewAdExpanded() {
        LogUtil.e("CombineListener-> ${ad.bidder}: onAdViewAdExpanded")
    }

    override fun onAdViewAdHidden() {
        // Hidden is reported the same way for all four formats, so callback does not need to know
        // which format the holder uses.
        LogUtil.e("CombineListener-> ${ad.bidder}: onAdViewAdHidden")
        callback.onAdHidden(ad)
    }

    override fun onAdViewAdLoadFailed(adapterError: LDAdapterError) {
        // Routed through onMediateFailed so that an ad view load failure is both reported and
        // retried. The other three formats do the same.
        LogUtil.e("CombineListener-> ${ad.bidder}: onAdViewAdLoadFailed: $adapterError")
        onMediateFailed(adapterError)
    }

    override fun onAppOpenAdDisplayFailed(error: LDAdapterError) {
        LogUtil.e("CombineListener-> ${ad.bidder}: onAppOpenAdDisplayFailed: $error")
        callback.onAdDisplayFailed(ad, error)
    }

    override fun onAppOpenAdHidden() {
        LogUtil.e("CombineListener-> ${ad.bidder}: onAppOpenAdHidden")
        callback.onAdHidden(ad)
    }

    override fun onAppOpenAdLoadFailed(adapterError: LDAdapterError) {
        LogUtil.e("CombineListener-> ${ad.bidder}: onAppOpenAdLoadFailed: $adapterError")
        onMediateFailed(adapterError)
    }

    override fun onInterstitialAdDisplayFailed(error: LDAdapterError?) {
        // Only this display-failure error is nullable, and it is passed to callback even when it
        // is null.
        LogUtil.e("CombineListener-> ${ad.bidder}: onInterstitialAdDisplayFailed: $error")
        callback.onAdDisplayFailed(ad, error)
    }

    override fun onInterstitialAdHidden() {
        LogUtil.e("CombineListener-> ${ad.bidder}: onInterstitialAdHidden")
        callback.onAdHidden(ad)
    }

    override fun onInterstitialAdLoadFailed(ldAdapterError: LDAdapterError) {
        LogUtil.e("CombineListener-> ${ad.bidder}: onInterstitialAdLoadFailed: $ldAdapterError")
        onMediateFailed(ldAdapterError)
    }

    override fun onRewardedAdDisplayFailed(error: LDAdapterError) {
        LogUtil.e("CombineListener-> ${ad.bidder}: onRewardedAdDisplayFailed: $error")
        callback.onAdDisplayFailed(ad, error)
    }

    override fun onRewardedAdHidden() {
        LogUtil.e("CombineListener-> ${ad.bidder}: onRewardedAdHidden")
        callback.onAdHidden(ad)
    }

    override fun onRewardedAdLoadFailed(adapterError: LDAdapterError) {
        LogUtil.e("CombineListener-> ${ad.bidder}: onRewardedAdLoadFailed: $adapterError")
        onMediateFailed(adapterError)
    }

    override fun onUserRewarded(reward: LDReward) {
        // The reward is forwarded with the holder so callback knows which bidder granted it.
        LogUtil.e("CombineListener-> ${ad.bidder}: onUserRewarded：$reward")
        callback.onUserRewarded(ad, reward)
    }

    /**
     * Like onAdSettled, this is a plain method outside the adapter interfaces and is forwarded to
     * callback.
     */
    fun onAdFinished() {
        callback.onAdFinished(ad)
    }
    // endregion interface
}
