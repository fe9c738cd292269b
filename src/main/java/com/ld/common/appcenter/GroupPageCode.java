package com.ld.common.appcenter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Constant names differ from the codes they carry: PAGE_HOME carries "DALMEREN_APP_INDEX". Compare
 * with getValue, not name(); only DALMEREN_APP_TOOL matches.
 */
public enum GroupPageCode {

    PAGE_TAB("DALMEREN_APP_TAB"),
    PAGE_HOME("DALMEREN_APP_INDEX"),
    PAGE_COMMUNITY("DALMEREN_APP_COMMUNITY"),
    PAGE_WELFARE("DALMEREN_APP_WELFARE"),
    DALMEREN_APP_TOOL("DALMEREN_APP_TOOL");

    @NotNull
    private final String value;

    GroupPageCode(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<GroupPageCode> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
