/*
 * Receives ad lifecycle events: load success with impression data, load failure with an error,
 * paid revenue, and the ad being hidden.
 */
package com.ld.growing.ad;

import org.jetbrains.annotations.NotNull;

import com.ld.growing.LDImpressionData;
import com.ld.smile.internal.LDException;

public interface IAdCallback {
    void onAdLoaded(@NotNull LDImpressionData data);
    void onAdLoadFailed(@NotNull LDException error);
    void onAdRevenuePaid(@NotNull LDImpressionData data);
    void onAdHidden(@NotNull LDImpressionData data);
}
