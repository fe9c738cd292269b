package com.ld.smile.login;

import annotation.NonNull2;

public final class LDLoginVersion {
    private LDLoginVersion() {
    }

    public static final @NonNull2 LDLoginVersion INSTANCE = new LDLoginVersion();
    /**
     * Matches the sdk_version header sent by every LDLoginService request.
     */
    public static final @NonNull2 String BUILD = "1.1.3";
}
