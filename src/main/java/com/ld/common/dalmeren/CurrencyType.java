/*
 * Defines three constants, each carrying a string key equal to its own name and read through
 * getCurrencyType; getEntries exposes all of them as a Kotlin EnumEntries list.
 */
package com.ld.common.dalmeren;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum CurrencyType {
    LDP_PAY("LDP_PAY"),
    CLOUD_PHONE_EXPERIENCE_COIN("CLOUD_PHONE_EXPERIENCE_COIN"),
    COIN_CODE_BONUS_POINTS("COIN_CODE_BONUS_POINTS");

    /**
     * Built once from values() at class load, so getEntries returns the same list, in declaration
     * order, on every call.
     */
    private static final EnumEntries<CurrencyType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NonNull
    private final String currencyType;

    CurrencyType(String key) {
        this.currencyType = key;
    }

    @NonNull
    public final String getCurrencyType() {
        return this.currencyType;
    }

    @NonNull
    public static EnumEntries<CurrencyType> getEntries() {
        return $ENTRIES;
    }
}
