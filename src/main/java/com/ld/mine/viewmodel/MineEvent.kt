/*
 * Every subclass is a data class, so two events with equal contents compare equal. Because
 * MineEvent is sealed, a when that names all ten cases needs no else branch.
 */
package com.ld.mine.viewmodel

import com.ld.common.bean.MessageBean
import com.ld.common.bean.MyCoinRecord
import com.ld.common.bean.UpdateBean
import com.ld.common.dalmeren.bean.UserSettingInfo
import com.ld.common.middle.bean.VipInfo

/**
 * The answers MineViewModel hands its screens, each carrying the backend's data (null when the
 * call failed) or whether the call succeeded.
 */
sealed class MineEvent {
    data class UserSettingLoaded(val userSettingInfo: UserSettingInfo?) : MineEvent()

    data class VipInfoLoaded(val vipInfo: VipInfo?) : MineEvent()

    /**
     * Carries the list and a success flag side by side, so a null list can come with either
     * outcome.
     */
    data class MessageListLoaded(val list: List<MessageBean>?, val success: Boolean) : MineEvent()

    data class ReportMessageResult(val success: Boolean, val position: Int) : MineEvent()

    data class OneClickReadResult(val success: Boolean) : MineEvent()

    data class UpdateUserInfoResult(val success: Boolean) : MineEvent()

    /**
     * Unlike the other events, it carries a non-null value and no success flag.
     */
    data class ProfileUploaded(val url: String) : MineEvent()

    data class CheckUpdateResult(val data: UpdateBean?) : MineEvent()

    data class CoinRecordsLoaded(val records: List<MyCoinRecord>?) : MineEvent()

    data class CancelAccountResult(val success: Boolean) : MineEvent()
}
