package com.ld.growing.ad;

import androidx.activity.ComponentActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import gd.a_2;

import kotlin.d2;

/**
 * Methods to set up, load, query readiness of and show an app-open ad.
 */
public interface IAppOpenAdAdapter {
    void initAppOpenAd(@NotNull ComponentActivity activity, @NotNull String adUnitId, @Nullable IAdCallback callback);
    boolean isAppOpenAdReady();
    void loadAppOpenAd();
    void showAppOpenAd(@NotNull a_2<d2> onDismiss);
}
