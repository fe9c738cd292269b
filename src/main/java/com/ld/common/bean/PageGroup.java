package com.ld.common.bean;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Each constant's page code is the shared DALMEREN_APP_ prefix followed by the constant's own name.
 */
public enum PageGroup {
    TAB("DALMEREN_APP_TAB"),
    INDEX("DALMEREN_APP_INDEX"),
    COMMUNITY("DALMEREN_APP_COMMUNITY"),
    WELFARE("DALMEREN_APP_WELFARE");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String page;

    PageGroup(String page) {
        this.page = page;
    }

    @NotNull
    public final String getPage() {
        return page;
    }

    @NotNull
    public static EnumEntries<PageGroup> getEntries() {
        return $ENTRIES;
    }
}
