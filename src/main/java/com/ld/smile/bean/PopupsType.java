/*
 * Enumerates popup kinds; each constant carries a string value equal to its own name, returned by
 * getValue.
 */
package com.ld.smile.bean;

import androidx.annotation.NonNull;

/** 弹窗类型 */
public enum PopupsType {
    /** 无弹窗 */
    NONE("NONE"),
    /** 气泡弹窗 */
    TOAST("TOAST"),
    /** 弹窗 */
    POPUPS("POPUPS"),
    /** 外链弹窗 */
    OUT_LINK("OUT_LINK");

    private final @NonNull String value;

    PopupsType(String value) {
        this.value = value;
    }

    public final @NonNull String getValue() {
        return this.value;
    }
}
