package com.ld.track;

import annotation.NonNull2;

public final class LDTrackVersion {
    @NonNull2
    public static final LDTrackVersion INSTANCE = new LDTrackVersion();

    @NonNull2
    public static final String BUILD = "1.0.3";

    private LDTrackVersion() {
    }
}
