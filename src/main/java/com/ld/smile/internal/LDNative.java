package com.ld.smile.internal;

import annotation.NonNull2;

/**
 * Every method is native. The native library must be loaded before any call, or an
 * UnsatisfiedLinkError is thrown.
 */
public final class LDNative {
    public static final @NonNull2 LDNative INSTANCE = new LDNative();

    private LDNative() {
    }

    /**
     * The DNS id and secret come from native code and are not kept in Java.
     */
    public final native @NonNull2 String getDnsId();

    public final native @NonNull2 String getDnsKeySecret();

    public final native @NonNull2 String getPDnsId();

    public final native @NonNull2 String getPDnsKeyId();

    public final native @NonNull2 String getPDnsKeySecret();

    public final native boolean init(@NonNull2 String channelName);

    public final native @NonNull2 String encrypt(@NonNull2 String input);

    public final native @NonNull2 String encrypt4(@NonNull2 String input, @NonNull2 String p2, @NonNull2 String p3, @NonNull2 String p4);

    public final native @NonNull2 String encrypt5(@NonNull2 String input, @NonNull2 String p2, @NonNull2 String p3, @NonNull2 String p4, @NonNull2 String p5);

    public final native @NonNull2 String genSalt();
}
