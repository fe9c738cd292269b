package com.ld.smile;

import xi.k_2;

/**
 * All String and int fields here are compile-time constants that other classes copy when compiled,
 * so edits need a rebuild of those classes.
 */
public final class LDConst {
    @k_2
    public static final LDConst INSTANCE = new LDConst();
    @k_2
    public static final String TAG = "LD_LOG";
    /**
     * Each host has a test variant that differs only by the "test-" prefix. Keep each pair in
     * step.
     */
    @k_2
    public static final String DEFAULT_BASE_HOST = "https://sg-user.service.example";
    @k_2
    public static final String DEFAULT_BASE_TEST_HOST = "https://test-sg-user.service.example";
    @k_2
    public static final String DEFAULT_CACHE_DIR_NAME = "ldsdk";
    @k_2
    public static final String DEFAULT_HARMONY_SYSTEM = "Harmony";
    @k_2
    public static final String DEFAULT_SDK_PLATFORM = "Android";
    @k_2
    public static final String DEFAULT_PAY_BASE_URL = "https://sg-pay.service.example";
    @k_2
    public static final String DEFAULT_PAY_BASE_TEST_URL = "https://test-sg-pay.service.example";
    @k_2
    public static final String DEFAULT_PROTOCOL_VERSION = "1";
    /**
     * The three timeouts share one value and have no unit here.
     */
    public static final int DEFAULT_CONNECT_TIME_OUT = 30;
    public static final int DEFAULT_READ_TIME_OUT = 30;
    public static final int DEFAULT_WRITE_TIME_OUT = 30;
    /**
     * 200 equals HTTP OK.
     */
    public static final int DEFAULT_SUCCESS_CODE = 200;
    @k_2
    public static final String KEY_ADVERT_ID = "KEY_LD_ADVERT_ID";
    @k_2
    public static final String KEY_SID = "KEY_LD_SID";
    @k_2
    public static final String KEY_GUID = "KEY_LD_GUID";
    @k_2
    public static final String KEY_USER_INFO = "KEY_LD_USER_INFO";
    @k_2
    public static final String KEY_CPI_LIST = "KEY_LD_CPI_LIST";
    @k_2
    public static final String EVENT_INIT_START = "base_init_start";
    @k_2
    public static final String EVENT_INIT_END = "base_init_end";
    @k_2
    public static final String EVENT_SDK_EXCEPTION = "sdk_exception";
    @k_2
    public static final String HEADER_SDK_VERSION = "sdk_version";
    @k_2
    public static final String SP_NAME = "ld_pref";
    private LDConst(){
    }
}
