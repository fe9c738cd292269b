package com.ld.common.event;

import xi.k_2;

/**
 * Event name constants. Receivers match on the exact string, so values must stay unique and
 * unchanged.
 */
public final class EventNames {
    @k_2
    public static final EventNames instance;

    /**
     * This is the only name without the EVENT_ prefix; match it exactly as written.
     */
    @k_2
    public static final String exitLogin = "EXIT_LOGIN";

    @k_2
    public static final String appBackground = "EVENT_APP_BACKGROUND";

    @k_2
    public static final String refreshGameAccountList = "EVENT_REFRESH_GAME_ACCOUNT_LIST";

    @k_2
    public static final String setSecurePwdSuccess = "EVENT_SET_SECURE_PWD_SUCCESS";

    @k_2
    public static final String refreshPhoneList = "EVENT_REFRESH_PHONE_LIST";

    @k_2
    public static final String refreshPhoneRestart = "EVENT_REFRESH_PHONE_RESTART";

    @k_2
    public static final String refreshPreview = "EVENT_REFRESH_PREVIEW";

    @k_2
    public static final String pushFileCloud = "EVENT_PUSH_FILE_CLOUD";

    @k_2
    public static final String h5Height = "EVENT_H5_HEIGHT";

    @k_2
    public static final String h5CloseDialog = "EVENT_H5_CLOSE_DIALOG";

    @k_2
    public static final String selectPhoneDevice = "EVENT_SELECT_PHONE_DEVICE";

    @k_2
    public static final String setBottomNavigation = "EVENT_SET_BOTTOM_NAVIGATION";

    @k_2
    public static final String changeBottomNavigationSelect = "EVENT_CHANGE_BOTTOM_NAVIGATION_SELECT";

    static {
        EventNames eventNames = new EventNames();
        instance = eventNames;
    }
}
