/*
 * Maps each welfare section to its style code string, which getStyleCode returns; getEntries hands
 * out Kotlin EnumEntries built once, at class initialisation, from values().
 */
package com.ld.common.bean;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Every style code is PageGroup.WELFARE's page code plus a suffix, for example DALMEREN_APP_WELFARE
 * plus _SIGNIN.
 */
public enum WelfareStyleCode {
    SIGNIN("DALMEREN_APP_WELFARE_SIGNIN"),
    POINT_CLOUDGAME("DALMEREN_APP_WELFARE_POINT_CLOUDGAME"),
    AD("DALMEREN_APP_WELFARE_AD"),
    DIAMOND("DALMEREN_APP_WELFARE_DIAMOND"),
    DOWNLOAD_TASK("DALMEREN_APP_WELFARE_DOWNLOAD_TASK");

    /**
     * values() keeps declaration order, so getEntries lists SIGNIN first and DOWNLOAD_TASK last.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String styleCode;

    WelfareStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    @NotNull
    public final String getStyleCode() {
        return styleCode;
    }

    @NotNull
    public static EnumEntries<WelfareStyleCode> getEntries() {
        return $ENTRIES;
    }
}
