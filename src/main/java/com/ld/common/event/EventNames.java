/*
 * Holds the upper-case event name strings as compile-time constants, so senders and receivers
 * share one spelling per event; an instance is built once in the static initializer, but every
 * value is static and read through the class.
 */
package com.ld.common.event;

import org.jetbrains.annotations.NotNull;

public final class EventNames {
    @NotNull
    public static final EventNames instance;

    /**
     * The one value without the EVENT_ prefix that the other names carry, so it cannot be rebuilt
     * from that pattern.
     */
    @NotNull
    public static final String exitLogin = "EXIT_LOGIN";

    @NotNull
    public static final String appBackground = "EVENT_APP_BACKGROUND";

    @NotNull
    public static final String refreshGameAccountList = "EVENT_REFRESH_GAME_ACCOUNT_LIST";

    @NotNull
    public static final String setSecurePwdSuccess = "EVENT_SET_SECURE_PWD_SUCCESS";

    @NotNull
    public static final String refreshPhoneList = "EVENT_REFRESH_PHONE_LIST";

    @NotNull
    public static final String refreshPhoneRestart = "EVENT_REFRESH_PHONE_RESTART";

    @NotNull
    public static final String refreshPreview = "EVENT_REFRESH_PREVIEW";

    @NotNull
    public static final String pushFileCloud = "EVENT_PUSH_FILE_CLOUD";

    @NotNull
    public static final String h5Height = "EVENT_H5_HEIGHT";

    @NotNull
    public static final String h5CloseDialog = "EVENT_H5_CLOSE_DIALOG";

    @NotNull
    public static final String selectPhoneDevice = "EVENT_SELECT_PHONE_DEVICE";

    @NotNull
    public static final String setBottomNavigation = "EVENT_SET_BOTTOM_NAVIGATION";

    @NotNull
    public static final String changeBottomNavigationSelect = "EVENT_CHANGE_BOTTOM_NAVIGATION_SELECT";

    static {
        instance = new EventNames();
    }
}
