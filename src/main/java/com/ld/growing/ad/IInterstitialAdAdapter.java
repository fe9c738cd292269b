/*
 * Declares the interstitial ad lifecycle: set up with an activity, unit id and optional callback,
 * then load, check readiness and show with a dismiss callback.
 */
package com.ld.growing.ad;

import androidx.activity.ComponentActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public interface IInterstitialAdAdapter {
    void initInterstitialAd(@NotNull ComponentActivity activity, @NotNull String adUnitId, @Nullable IAdCallback callback);
    boolean isInterstitialAdReady();
    void loadInterstitialAd();
    void showInterstitialAd(@NotNull Function0<Unit> onDismiss);
}
