package com.ld.common.bean;

import kotlin.Metadata;

@Metadata(
   mv = {1, 8, 0},
   k = 2,
   xi = 48,
   d1 = "\0\n\n\0\n\u0002\u0010\b\n\u0002\b\u0007\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0004\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0005\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0006\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0007\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\b",
   d2 = {"DEVICE_ERROR", "", "DEVICE_ERROR_BAIDU", "DEVICE_ERROR_HUAWEI", "DEVICE_RECOVERING", "DEVICE_RESETTING", "DEVICE_RESTARTING", "DEVICE_RUNNING", "common-module_release"}
)
public final class PhoneResponseKt {
   public static final int DEVICE_RUNNING = 2;
   public static final int DEVICE_RESETTING = 3;
   public static final int DEVICE_RESTARTING = 4;
   public static final int DEVICE_ERROR_BAIDU = -1;
   public static final int DEVICE_ERROR = -99;
   public static final int DEVICE_ERROR_HUAWEI = -7;
   public static final int DEVICE_RECOVERING = -90;
}
