package com.ld.growing;

import xf.k_2;

/**
 * Each tag is the lowercase form of its constant's name. Callers read the string through getTag().
 */
public enum ReportEvent {
    DOWNLOADED("downloaded"),
    INSTALLED("installed"),
    LAUNCHED("launched"),
    RECEIVED("received");

    @k_2
    private final String tag;

    private ReportEvent(String tag) {
        this.tag = tag;
    }

    @k_2
    public final String getTag() {
        return this.tag;
    }
}
