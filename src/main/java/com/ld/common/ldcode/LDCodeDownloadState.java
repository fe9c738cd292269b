/*
 * Lists the download states, each paired with a lowercase string from getValue; getEntries returns
 * the Kotlin entries list built once from values() when the class loads.
 */
package com.ld.common.ldcode;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LDCodeDownloadState {
    NONE("none"),
    DOWNLOADING("downloading"),
    PAUSED("paused"),
    DOWNLOADED("downloaded"),
    INSTALLED("installed"),
    DOWNLOAD_ERROR("download_error"),
    ERROR("error"),
    CANCEL("cancel");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    LDCodeDownloadState(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<LDCodeDownloadState> getEntries() {
        return $ENTRIES;
    }
}
