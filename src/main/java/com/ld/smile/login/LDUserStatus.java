/*
 * Maps user account states to the numeric codes 0 to 3, each with a Chinese display message:
 * banned, normal, logged off, and logoff in progress.
 */
package com.ld.smile.login;

import androidx.annotation.NonNull;

public enum LDUserStatus {
    BAN(0, "封禁"),
    NORMAL(1, "正常"),
    LOGOFF(2, "注销"),
    IN_LOGOFF(3, "注销中");

    private final int code;
    private final @NonNull String msg;

    LDUserStatus(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public final int getCode() {
        return this.code;
    }

    public final @NonNull String getMsg() {
        return this.msg;
    }
}
