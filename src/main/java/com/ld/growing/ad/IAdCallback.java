package com.ld.growing.ad;

import cg.k_2;

import com.ld.growing.LDImpressionData;
import com.ld.smile.internal.LDException;

/**
 * Receives load, load failure, paid revenue and hidden events.
 */
public interface IAdCallback {
    void onAdLoaded(@k_2 LDImpressionData data);
    void onAdLoadFailed(@k_2 LDException error);
    void onAdRevenuePaid(@k_2 LDImpressionData data);
    void onAdHidden(@k_2 LDImpressionData data);
}
