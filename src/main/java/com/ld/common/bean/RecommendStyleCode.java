package com.ld.common.bean;

import ag.k_2;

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
    @k_2
    private final String styleCode;

    RecommendStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    @k_2
    public final String getStyleCode() {
        return styleCode;
    }

    @k_2
    public static a_2<RecommendStyleCode> getEntries() {
        return $ENTRIES;
    }
}
