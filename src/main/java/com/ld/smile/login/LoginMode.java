package com.ld.smile.login;

/**
 * How a user signed in; value is what the server and the cache hold.
 */
public enum LoginMode {
    NONE("NONE"),
    AUTO("AUTO"),
    SVR_TMP_TOKEN("SVR_TMP_TOKEN"),
    EMAIL("EMAIL"),
    PHONE("PHONE"),
    USERNAME("USERNAME"),
    FACEBOOK("FACEBOOK"),
    GOOGLE("GOOGLE"),
    LINE("LINE"),
    SID("SID");

    private final String value;

    LoginMode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    /** The mode with this value (case aside), NONE for any other. */
    public static LoginMode parse(String value) {
        for (LoginMode mode : values()) {
            if (mode.value.equalsIgnoreCase(value)) return mode;
        }
        return NONE;
    }
}
