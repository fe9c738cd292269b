package com.ld.growing;

import xf.k_2;

/**
 * BUILD must match the sdk_version header literal used in LDGrowingService.
 */
public final class LDGrowingVersion {
    @k_2
    public static final String BUILD = "1.0.0";
    @k_2
    public static final LDGrowingVersion INSTANCE = new LDGrowingVersion();

    private LDGrowingVersion() {
    }
}
