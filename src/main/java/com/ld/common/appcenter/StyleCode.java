package com.ld.common.appcenter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Names do not match their codes, so match on getValue. The two tool styles carry short unprefixed
 * codes, "NATIVE_LIST" and "IMAGE", unlike the "DALMEREN_APP_…" ones.
 */
public enum StyleCode {

    MODULE_BANNER("DALMEREN_APP_INDEX_BANNER"),
    MODULE_RECOMMEND("DALMEREN_APP_INDEX_4X2"),
    MODULE_RANK("DALMEREN_APP_INDEX_RANKING"),

    MODULE_SIGNIN("DALMEREN_APP_WELFARE_SIGNIN"),
    MODULE_POINT_CLOUDGAME("DALMEREN_APP_WELFARE_POINT_CLOUDGAME"),
    MODULE_AD("DALMEREN_APP_WELFARE_AD"),
    MODULE_DIAMOND("DALMEREN_APP_WELFARE_DIAMOND"),
    MODULE_TASK("DALMEREN_APP_WELFARE_DOWNLOAD_TASK"),

    // 列表工具
    DALMEREN_APP_TOOL_NATIVE_LIST("NATIVE_LIST"),
    // 图片工具
    DALMEREN_APP_TOOL_IMAGE("IMAGE");

    @NotNull
    private final String value;

    StyleCode(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<StyleCode> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once in declaration order and shared by every getEntries call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
