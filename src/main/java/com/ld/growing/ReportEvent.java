package com.ld.growing;

import org.jetbrains.annotations.NotNull;

/**
 * Each tag is the lowercase form of its constant's name. Callers read the string through getTag().
 */
public enum ReportEvent {
    DOWNLOADED("downloaded"),
    INSTALLED("installed"),
    LAUNCHED("launched"),
    RECEIVED("received");

    @NotNull
    private final String tag;

    private ReportEvent(String tag) {
        this.tag = tag;
    }

    @NotNull
    public final String getTag() {
        return this.tag;
    }
}
