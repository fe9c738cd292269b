package com.ld.common.event;

import kotlin.Deprecated;

import xi.k_2;

/**
 * Event key strings; listeners match on the exact value, so changing a value breaks any code that
 * still uses the old string.
 */
public final class EventKeys {
    @k_2
    public static final EventKeys instance;

    @k_2
    public static final String eventBranch = "event_branch";

    @k_2
    public static final String eventLoginFlag = "event_login_flag";

    @k_2
    public static final String eventPushToken = "event_push_token";

    @k_2
    public static final String eventCancelOrder = "event_cancel_order";

    @k_2
    public static final String eventNotifyPermission = "event_notify_permission";

    @k_2
    public static final String eventAddComment = "event_add_comment";

    @k_2
    public static final String eventRewardLoadKey = "event_reward_load_key";

    @k_2
    public static final String eventRewardDisKey = "event_reward_dis_key";

    /**
     * The value abbreviates "select" as "sele"; match on the value, not the field name.
     */
    @k_2
    public static final String eventExcSelectDevice = "event_exc_sele_device";

    @k_2
    public static final String eventExcExchangeComplete = "event_exc_exchange_complete";

    @k_2
    public static final String eventIncreaseTimeSuccess = "event_increase_time_success";



    /**
     * The body is empty, so calling it has no effect.
     */
    @Deprecated(
            message = "走原rxBus的通知方式, 此方式废弃"
    )
    public static void postLegacyEvent() {
    }

    static {
        EventKeys eventKeys = new EventKeys();
        instance = eventKeys;
    }
}
