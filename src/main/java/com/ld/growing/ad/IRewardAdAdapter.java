/*
 * Declares the rewarded ad lifecycle: set up, load and check readiness; show takes optional
 * server-side verification options and user id plus a callback that receives the earned reward as
 * an Object.
 */
package com.ld.growing.ad;

import androidx.activity.ComponentActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

public interface IRewardAdAdapter {
    void initRewardedAd(@NotNull ComponentActivity activity, @NotNull String adUnitId, @Nullable IAdCallback callback);
    boolean isRewardedReady();
    void loadRewardedAd();
    void showRewardedAd(@Nullable String serverSideVerificationOptions, @Nullable String userId, @NotNull kotlin.jvm.functions.Function1<Object, Unit> onRewardEarned);
}
