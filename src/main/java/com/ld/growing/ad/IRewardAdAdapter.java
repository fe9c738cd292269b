package com.ld.growing.ad;

import androidx.activity.ComponentActivity;

import cg.k_2;
import cg.l_2;

import kotlin.d2;

/**
 * Rewarded ad unit. Server-side verification options and the user id are passed as strings when
 * showing.
 */
public interface IRewardAdAdapter {
    void initRewardedAd(@k_2 ComponentActivity activity, @k_2 String adUnitId, @l_2 IAdCallback callback);
    boolean isRewardedReady();
    void loadRewardedAd();
    void showRewardedAd(@l_2 String serverSideVerificationOptions, @l_2 String userId, @k_2 gd.l_2<Object, d2> onRewardEarned);
}
