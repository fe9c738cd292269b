/*
 * Holds the string keys used to tag events as compile-time constants, with one instance created
 * eagerly in the static initializer; callers read the constants directly.
 */
package com.ld.common.event;

import kotlin.Deprecated;

import org.jetbrains.annotations.NotNull;

public final class EventKeys {
    @NotNull
    public static final EventKeys instance;

    @NotNull
    public static final String eventBranch = "event_branch";

    @NotNull
    public static final String eventLoginFlag = "event_login_flag";

    @NotNull
    public static final String eventPushToken = "event_push_token";

    @NotNull
    public static final String eventCancelOrder = "event_cancel_order";

    @NotNull
    public static final String eventNotifyPermission = "event_notify_permission";

    @NotNull
    public static final String eventAddComment = "event_add_comment";

    @NotNull
    public static final String eventRewardLoadKey = "event_reward_load_key";

    @NotNull
    public static final String eventRewardDisKey = "event_reward_dis_key";

    /**
     * The value shortens select to sele, so listeners must match this exact string, not one
     * rebuilt from the field name.
     */
    @NotNull
    public static final String eventExcSelectDevice = "event_exc_sele_device";

    @NotNull
    public static final String eventExcExchangeComplete = "event_exc_exchange_complete";

    @NotNull
    public static final String eventIncreaseTimeSuccess = "event_increase_time_success";



    /**
     * Empty body, so calling it does nothing; the deprecation message sends callers back to the
     * original rxBus notification path.
     */
    @Deprecated(
            message = "走原rxBus的通知方式, 此方式废弃"
    )
    public static void postLegacyEvent() {
    }

    static {
        instance = new EventKeys();
    }
}
