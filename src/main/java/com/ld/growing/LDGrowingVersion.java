package com.ld.growing;

import org.jetbrains.annotations.NotNull;

/**
 * BUILD must match the sdk_version header literal used in LDGrowingService.
 */
public final class LDGrowingVersion {
    @NotNull
    public static final String BUILD = "1.0.0";
    @NotNull
    public static final LDGrowingVersion INSTANCE = new LDGrowingVersion();

    private LDGrowingVersion() {
    }
}
