package com.ld.smile.internal;

import annotation.Nullable2;

/**
 * Receives the channel name or an LDException. Both parameters are declared nullable.
 */
public interface LDInitCallback {
    void onInitialized(@Nullable2 String channelName, @Nullable2 LDException e);
}
