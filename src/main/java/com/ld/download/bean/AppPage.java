package com.ld.download.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum AppPage {
    /**
     * These page strings are lower case, unlike the DALMEREN_APP_ codes in the common beans.
     */
    DETAIL("detail"),
    GAME_CENTER("game_center");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String page;

    AppPage(String page) {
        this.page = page;
    }

    @NotNull
    public final String getPage() {
        return page;
    }

    @NotNull
    public static EnumEntries<AppPage> getEntries() {
        return $ENTRIES;
    }
}
