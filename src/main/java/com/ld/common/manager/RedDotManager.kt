package com.ld.common.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.ld.common.dalmeren.model.MineModel
import com.ld.common.event.EventScope
import kotlinx.coroutines.launch

/**
 * The red dot of unread system messages: [checkMsgRedDot] counts the unread ones of the latest
 * page and posts the count to [unreadMsgInfo].
 */
object RedDotManager {
    private const val KEY_FIRST_SYSTEM_MSG_TIME = "first_system_msg_request_time"
    private const val PAGE_SIZE = 20

    val unreadMsgInfo = MutableLiveData(UnreadMsgInfo(0))

    fun getUnreadMsgInfo(): LiveData<UnreadMsgInfo> = unreadMsgInfo

    /** When the messages were first asked for (kept until [clear]); sent as the list's login time. */
    fun getFirstSystemMsgRequestTime(): Long {
        val sp = SPUtils.getInstance()
        return sp.getLong(KEY_FIRST_SYSTEM_MSG_TIME, 0L).takeIf { it > 0L }
            ?: System.currentTimeMillis().also { sp.put(KEY_FIRST_SYSTEM_MSG_TIME, it) }
    }

    fun checkMsgRedDot() {
        EventScope.launch {
            val messages = MineModel().getMessageList(1, PAGE_SIZE).data ?: return@launch
            unreadMsgInfo.postValue(UnreadMsgInfo(messages.count { it.unread }))
        }
    }

    /** On logout: no dot, and the next user's messages are timed afresh. */
    fun clear() {
        SPUtils.getInstance().remove(KEY_FIRST_SYSTEM_MSG_TIME)
        unreadMsgInfo.postValue(UnreadMsgInfo(0))
    }
}
