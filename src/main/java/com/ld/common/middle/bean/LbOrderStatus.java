/*
 * Lists order states; each constant's orderType string, read through getOrderType, equals its own
 * name, and getEntries returns the Kotlin entries list built once when the class loads.
 */
package com.ld.common.middle.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LbOrderStatus {
    WAIT_BUYER_PAY("WAIT_BUYER_PAY"),
    SUCCESS("SUCCESS"),
    REFUND("REFUND"),
    CLOSE("CLOSE"),
    EXCEPTION("EXCEPTION");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String orderType;

    LbOrderStatus(String orderType) {
        this.orderType = orderType;
    }

    @NotNull
    public final String getOrderType() {
        return this.orderType;
    }

    @NotNull
    public static EnumEntries<LbOrderStatus> getEntries() {
        return $ENTRIES;
    }
}
