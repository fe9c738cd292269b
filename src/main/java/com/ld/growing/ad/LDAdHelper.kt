/*
 * Static facade, callable from Java through @JvmStatic, that forwards every call unchanged to the
 * adapter from LDAdAdapter.getInstance(), so the first call fixes which adapter all later calls
 * reach. It covers app-open, interstitial and rewarded ads, each with an init step taking an
 * activity, ad id and optional callback, then load, show and a readiness query.
 */
package com.ld.growing.ad

import android.content.Context
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.JvmStatic

object LDAdHelper {

    @JvmStatic
    fun initSDK(context: Context, appId: String?, callback: () -> Unit) {
        // Every call here throws if LDGrowing.adAdapter was null at first use, because getInstance
        // ends with a non-null assertion.
        LDAdAdapter.getInstance().initSDK(context, appId, callback)
    }

    @JvmStatic
    fun initAppOpenAd(activity: FragmentActivity, adId: String, callback: IAdCallback?) {
        LDAdAdapter.getInstance().initAppOpenAd(activity, adId, callback)
    }

    @JvmStatic
    fun loadAppOpenAd() {
        LDAdAdapter.getInstance().loadAppOpenAd()
    }

    @JvmStatic
    fun showAppOpenAd(callback: () -> Unit) {
        LDAdAdapter.getInstance().showAppOpenAd(callback)
    }

    @JvmStatic
    fun isAppOpenAdReady(): Boolean {
        return LDAdAdapter.getInstance().isAppOpenAdReady()
    }

    @JvmStatic
    fun initInterstitialAd(activity: FragmentActivity, adId: String, callback: IAdCallback?) {
        LDAdAdapter.getInstance().initInterstitialAd(activity, adId, callback)
    }

    @JvmStatic
    fun loadInterstitialAd() {
        LDAdAdapter.getInstance().loadInterstitialAd()
    }

    @JvmStatic
    fun showInterstitialAd(callback: () -> Unit) {
        LDAdAdapter.getInstance().showInterstitialAd(callback)
    }

    @JvmStatic
    fun isInterstitialAdReady(): Boolean {
        return LDAdAdapter.getInstance().isInterstitialAdReady()
    }

    @JvmStatic
    fun initRewardedAd(activity: FragmentActivity, adId: String, callback: IAdCallback?) {
        LDAdAdapter.getInstance().initRewardedAd(activity, adId, callback)
    }

    @JvmStatic
    fun loadRewardedAd() {
        LDAdAdapter.getInstance().loadRewardedAd()
    }

    @JvmStatic
    fun showRewardedAd(listener: (Any?) -> Unit) {
        // This overload passes null for both scene and slot, so it is the four-argument form with
        // those left unset.
        LDAdAdapter.getInstance().showRewardedAd(null, null, listener)
    }

    @JvmStatic
    fun showRewardedAd(
        scene: String?, slot: String?,
        listener: (Any?) -> Unit
    ) {
        LDAdAdapter.getInstance().showRewardedAd(scene, slot, listener)
    }

    @JvmStatic
    fun isRewardedReady(): Boolean {
        return LDAdAdapter.getInstance().isRewardedReady()
    }
}
