package com.ld.smile;

import xi.k_2;

public final class BaseSdkVersion {
    @k_2
    public static final BaseSdkVersion INSTANCE = new BaseSdkVersion();
    /**
     * This is a compile-time constant, so other classes inline it and need a rebuild when it
     * changes.
     */
    @k_2
    public static final String BUILD = "1.1.2";
    private BaseSdkVersion(){
    }
}
