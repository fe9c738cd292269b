/*
 * Holds the tracking library's build string; the private constructor makes INSTANCE the only
 * instance.
 */
package com.ld.track;

import androidx.annotation.NonNull;

public final class LDTrackVersion {
    @NonNull
    public static final LDTrackVersion INSTANCE = new LDTrackVersion();

    @NonNull
    public static final String BUILD = "1.0.3";

    private LDTrackVersion() {
    }
}
