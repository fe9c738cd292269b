/*
 * A singleton front to native methods that supply DNS credentials, initialize with a channel name,
 * encrypt strings and generate a salt. Java only declares the signatures; all the work runs in
 * native code.
 */
package com.ld.smile.internal;

import androidx.annotation.NonNull;

public final class LDNative {
    /**
     * This is the only instance, because the constructor is private.
     */
    public static final @NonNull LDNative INSTANCE = new LDNative();

    private LDNative() {
    }

    public final native @NonNull String getDnsId();

    public final native @NonNull String getDnsKeySecret();

    public final native @NonNull String getPDnsId();

    public final native @NonNull String getPDnsKeyId();

    public final native @NonNull String getPDnsKeySecret();

    public final native boolean init(@NonNull String channelName);

    public final native @NonNull String encrypt(@NonNull String input);

    public final native @NonNull String encrypt4(@NonNull String input, @NonNull String p2, @NonNull String p3, @NonNull String p4);

    public final native @NonNull String encrypt5(@NonNull String input, @NonNull String p2, @NonNull String p3, @NonNull String p4, @NonNull String p5);

    public final native @NonNull String genSalt();
}
