package com.ld.common.bean;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.a_2;
import kotlin.enums.c_2;

/**
 * Each constant's page code is the shared DALMEREN_APP_ prefix followed by the constant's own name.
 */
public enum PageGroup {
    TAB("DALMEREN_APP_TAB"),
    INDEX("DALMEREN_APP_INDEX"),
    COMMUNITY("DALMEREN_APP_COMMUNITY"),
    WELFARE("DALMEREN_APP_WELFARE");

    private static final a_2 $ENTRIES = c_2.c(values());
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
    public static a_2<PageGroup> getEntries() {
        return $ENTRIES;
    }
}
