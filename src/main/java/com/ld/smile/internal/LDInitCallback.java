/*
 * Reports the outcome of initialization as a nullable channel name plus a nullable error.
 */
package com.ld.smile.internal;

import androidx.annotation.Nullable;

public interface LDInitCallback {
    void onInitialized(@Nullable String channelName, @Nullable LDException e);
}
