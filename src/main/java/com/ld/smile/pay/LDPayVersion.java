/*
 * Exposes the pay module's build string; the private constructor makes INSTANCE the sole instance.
 */
package com.ld.smile.pay;

import androidx.annotation.NonNull;

public final class LDPayVersion {
    @NonNull
    public static final LDPayVersion INSTANCE = new LDPayVersion();

    private LDPayVersion() {
    }

    /**
     * Build号
     */
    @NonNull
    public static final String BUILD = "1.1.4";
}
