package com.ld.common.bean;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Every style code is PageGroup.INDEX's page code plus a suffix, so these all extend
 * DALMEREN_APP_INDEX.
 */
public enum RecommendStyleCode {
    BANNER("DALMEREN_APP_INDEX_BANNER"),
    ICON_4X2("DALMEREN_APP_INDEX_4X2"),
    RANKS("DALMEREN_APP_INDEX_RANKS");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String styleCode;

    RecommendStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    @NotNull
    public final String getStyleCode() {
        return styleCode;
    }

    @NotNull
    public static EnumEntries<RecommendStyleCode> getEntries() {
        return $ENTRIES;
    }
}
