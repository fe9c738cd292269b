/*
 * Gathers fixed values shared across the SDK: a log tag, production and test hosts for the user
 * and pay services, network timeouts, an expected success code, storage keys, event names and a
 * header name. All are compile-time constants, so no state or call order is involved.
 */
package com.ld.smile;

import org.jetbrains.annotations.NotNull;

public final class LDConst {
    @NotNull
    public static final LDConst INSTANCE = new LDConst();
    @NotNull
    public static final String TAG = "LD_LOG";
    /**
     * Each service has a production host and a test host, declared side by side.
     */
    @NotNull
    public static final String DEFAULT_BASE_HOST = "https://sg-user.service.example";
    @NotNull
    public static final String DEFAULT_BASE_TEST_HOST = "https://test-sg-user.service.example";
    @NotNull
    public static final String DEFAULT_CACHE_DIR_NAME = "ldsdk";
    @NotNull
    public static final String DEFAULT_HARMONY_SYSTEM = "Harmony";
    @NotNull
    public static final String DEFAULT_SDK_PLATFORM = "Android";
    @NotNull
    public static final String DEFAULT_PAY_BASE_URL = "https://sg-pay.service.example";
    @NotNull
    public static final String DEFAULT_PAY_BASE_TEST_URL = "https://test-sg-pay.service.example";
    @NotNull
    public static final String DEFAULT_PROTOCOL_VERSION = "1";
    /**
     * The connect, read and write timeouts all hold 30 but can be changed independently.
     */
    public static final int DEFAULT_CONNECT_TIME_OUT = 30;
    public static final int DEFAULT_READ_TIME_OUT = 30;
    public static final int DEFAULT_WRITE_TIME_OUT = 30;
    public static final int DEFAULT_SUCCESS_CODE = 200;
    /**
     * Each key value carries the KEY_LD_ prefix, which the field names omit.
     */
    @NotNull
    public static final String KEY_ADVERT_ID = "KEY_LD_ADVERT_ID";
    @NotNull
    public static final String KEY_SID = "KEY_LD_SID";
    @NotNull
    public static final String KEY_GUID = "KEY_LD_GUID";
    @NotNull
    public static final String KEY_USER_INFO = "KEY_LD_USER_INFO";
    @NotNull
    public static final String KEY_CPI_LIST = "KEY_LD_CPI_LIST";
    @NotNull
    public static final String EVENT_INIT_START = "base_init_start";
    @NotNull
    public static final String EVENT_INIT_END = "base_init_end";
    @NotNull
    public static final String EVENT_SDK_EXCEPTION = "sdk_exception";
    @NotNull
    public static final String HEADER_SDK_VERSION = "sdk_version";
    @NotNull
    public static final String SP_NAME = "ld_pref";
    /**
     * The private constructor leaves INSTANCE as the only object of this class.
     */
    private LDConst(){
    }
}
