package com.ld.common.ad

/**
 * What [AdsHelper.loadRewardAds] tells its caller: the reward ad is ready to show, it failed to
 * load, or it did not load in time.
 */
interface LoadAdsCallback {
    fun onAdsReady()
    fun onAdsFailed()
    fun onLoadTimeout()
}
