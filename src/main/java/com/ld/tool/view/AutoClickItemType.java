/*
 * Enumerates five item types and caches them once in a Kotlin EnumEntries list, so getEntries
 * avoids copying values() on each call.
 */
package com.ld.tool.view;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum AutoClickItemType {
    AutoMode,
    Script,
    MoreScript,
    Tutorial,
    GlobalSettings;

    @NonNull
    public static EnumEntries<AutoClickItemType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<AutoClickItemType> $ENTRIES = EnumEntriesKt.enumEntries(values());

}
