/*
 * Holds the SDK build version string; the private constructor allows only the INSTANCE singleton.
 */
package com.ld.smile;

import org.jetbrains.annotations.NotNull;

public final class BaseSdkVersion {
    @NotNull
    public static final BaseSdkVersion INSTANCE = new BaseSdkVersion();
    @NotNull
    public static final String BUILD = "1.1.2";
    private BaseSdkVersion(){
    }
}
