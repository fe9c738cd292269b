/*
 * Enumerates collection item kinds, each paired with a lowercase string code that getValue
 * returns. getEntries exposes the constants as a Kotlin EnumEntries list.
 */
package com.ld.common.appcenter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CollectionItemType {

    NONE(""),
    MOBILE_GAME("mobile_game"),
    CLOUD_GAME("cloud_game"),
    MINI_GAME("mini_game"),
    PACKAGE("package"),
    CPI_AD("cpi_ad"),
    //签到
    SIGN("sign"),
    //兑换
    EXCHANGE("exchange"),
    //视频任务
    VIDEO_TASK("video_task"),
    //游戏下载任务
    CPI_TASK("cpi_task"),
    // 自定义布局
    PLACEHOLDER("placeholder");

    @NotNull
    private final String value;

    CollectionItemType(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<CollectionItemType> getEntries() {
        return ENTRIES;
    }

    /**
     * ENTRIES is a raw EnumEntries built once from values() when the class initializes, and
     * getEntries returns that same instance on every call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
