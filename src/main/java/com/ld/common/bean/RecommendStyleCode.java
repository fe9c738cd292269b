package com.ld.common.bean;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.a_2;
import kotlin.enums.c_2;

/**
 * Every style code is PageGroup.INDEX's page code plus a suffix, so these all extend
 * DALMEREN_APP_INDEX.
 */
public enum RecommendStyleCode {
    BANNER("DALMEREN_APP_INDEX_BANNER"),
    ICON_4X2("DALMEREN_APP_INDEX_4X2"),
    RANKS("DALMEREN_APP_INDEX_RANKS");

    private static final a_2 $ENTRIES = c_2.c(values());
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
    public static a_2<RecommendStyleCode> getEntries() {
        return $ENTRIES;
    }
}
