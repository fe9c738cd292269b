package com.ld.common.event

/**
 * The user operations reported to analytics, each under its event name (also sent as the
 * "operation_event" of the user_operation event).
 */
enum class LDReportEvent(val eventName: String) {
    EVENT_HOME("home"),
    EVENT_QUERY_HOME("query_home"),
    EVENT_QUERY_GAME("query_game"),
    EVENT_TASK_CLICK("task_click"),
    EVENT_BANNER_CLICK("banner_click"),
    EVENT_EGG_CLICK("egg_click"),
    EVENT_FACE_CLICK("face_click"),
    EVENT_SLIDE_UP("slide_up"),
    EVENT_ARCADE("arcade"),
    EVENT_PLAY("play"),
    EVENT_PLAY_CHOOSE("play_choose"),
    EVENT_POP_UPS("pop_ups"),
    EVENT_TRAIL_FAILED("trail_failed"),
}
