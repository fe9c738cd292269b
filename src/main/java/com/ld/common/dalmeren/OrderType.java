/*
 * Defines six order categories, each holding a string key identical to its constant name and
 * readable through getOrderType.
 */
package com.ld.common.dalmeren;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.NonNull;

public enum OrderType {
    PHONE("PHONE"),
    REPLACE("REPLACE"),
    WALLET("WALLET"),
    RENEW("RENEW"),
    EXPERIENCE("EXPERIENCE"),
    CLOUD_GAME_TIME("CLOUD_GAME_TIME");

    /**
     * Created once from values(), so getEntries hands back one shared list in declaration order.
     */
    private static final EnumEntries<OrderType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NonNull
    private final String orderType;

    OrderType(String key) {
        this.orderType = key;
    }

    @NonNull
    public final String getOrderType() {
        return this.orderType;
    }

    @NonNull
    public static EnumEntries<OrderType> getEntries() {
        return $ENTRIES;
    }
}
