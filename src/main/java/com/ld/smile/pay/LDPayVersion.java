package com.ld.smile.pay;

import annotation.NonNull2;

/**
 * Holds the build string; the private constructor makes INSTANCE the only instance.
 */
public final class LDPayVersion {
    @NonNull2
    public static final LDPayVersion INSTANCE = new LDPayVersion();

    private LDPayVersion() {
    }

    /**
     * Build号
     */
    @NonNull2
    public static final String BUILD = "1.1.4";
}
