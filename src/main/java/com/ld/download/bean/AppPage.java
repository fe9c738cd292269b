package com.ld.download.bean;

import ag.k_2;

import kotlin.enums.a_2;
import kotlin.enums.c_2;

public enum AppPage {
    /**
     * These page strings are lower case, unlike the DALMEREN_APP_ codes in the common beans.
     */
    DETAIL("detail"),
    GAME_CENTER("game_center");

    private static final a_2 $ENTRIES = c_2.c(values());
    @k_2
    private final String page;

    AppPage(String page) {
        this.page = page;
    }

    @k_2
    public final String getPage() {
        return page;
    }

    @k_2
    public static a_2<AppPage> getEntries() {
        return $ENTRIES;
    }
}
