package com.ld.common.manager

/** How many system messages are unread. */
data class UnreadMsgInfo(val count: Int)
