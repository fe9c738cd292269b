package com.ld.growing.ad;

import androidx.activity.ComponentActivity;

import cg.k_2;
import cg.l_2;

import gd.a_2;

import kotlin.d2;

/**
 * Methods to set up, load, query readiness of and show an app-open ad.
 */
public interface IAppOpenAdAdapter {
    void initAppOpenAd(@k_2 ComponentActivity activity, @k_2 String adUnitId, @l_2 IAdCallback callback);
    boolean isAppOpenAdReady();
    void loadAppOpenAd();
    void showAppOpenAd(@k_2 a_2<d2> onDismiss);
}
