package com.ld.growing.ad;

import androidx.activity.ComponentActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import gd.a_2;

import kotlin.d2;

/**
 * Methods to set up, load, query readiness of and show an interstitial ad.
 */
public interface IInterstitialAdAdapter {
    void initInterstitialAd(@NotNull ComponentActivity activity, @NotNull String adUnitId, @Nullable IAdCallback callback);
    boolean isInterstitialAdReady();
    void loadInterstitialAd();
    void showInterstitialAd(@NotNull a_2<d2> onDismiss);
}
