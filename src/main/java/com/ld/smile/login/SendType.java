package com.ld.smile.login;

/**
 * What a verification code is sent for; value is sent as sendType.
 */
public enum SendType {
    REGISTER("REGISTER"),
    BIND("BIND"),
    SECURITY("SECURITY"),
    UPDATE_PASSWORD("UPDATE_PASSWORD"),
    CHANGE_EMAIL("CHANGE_EMAIL");

    private final String value;

    SendType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
