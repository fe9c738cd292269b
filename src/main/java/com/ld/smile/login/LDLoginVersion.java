/*
 * Holds the login module's build string as a constant; the private constructor leaves INSTANCE as
 * the only object.
 */
package com.ld.smile.login;

import androidx.annotation.NonNull;

public final class LDLoginVersion {
    private LDLoginVersion() {
    }

    public static final @NonNull LDLoginVersion INSTANCE = new LDLoginVersion();
    public static final @NonNull String BUILD = "1.1.3";
}
