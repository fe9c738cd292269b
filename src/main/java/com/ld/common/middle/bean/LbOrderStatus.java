package com.ld.common.middle.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import xi.k_2;

public enum LbOrderStatus {
    WAIT_BUYER_PAY("WAIT_BUYER_PAY"),
    SUCCESS("SUCCESS"),
    REFUND("REFUND"),
    CLOSE("CLOSE"),
    EXCEPTION("EXCEPTION");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @k_2
    private final String orderType;

    LbOrderStatus(String str) {
        this.orderType = str;
    }

    @k_2
    public final String getOrderType() {
        return this.orderType;
    }

    @k_2
    public static EnumEntries<LbOrderStatus> getEntries() {
        return $ENTRIES;
    }
}
