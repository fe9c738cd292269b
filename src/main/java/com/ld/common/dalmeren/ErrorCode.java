/*
 * Pairs named failure cases with the integer codes they carry, for comparison against incoming
 * codes such as in ErrorCodeToMessage.
 */
package com.ld.common.dalmeren;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum ErrorCode {
    INSUFFICIENT_STOCK(60002),
    INSUFFICIENT_BALANCE(51000),
    PAY_FAILED(60001),
    USER_BUY_LIMIT(60004),
    USER_ACCOUNT_LIMIT(90001);

    private static final EnumEntries<ErrorCode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Each constant has a different code, so any integer matches at most one entry.
     */
    private final int errorCode;

    ErrorCode(int key) {
        this.errorCode = key;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    @NonNull
    public static EnumEntries<ErrorCode> getEntries() {
        return $ENTRIES;
    }
}
