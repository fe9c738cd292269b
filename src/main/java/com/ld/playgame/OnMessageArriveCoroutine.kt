/*
 * Handles server messages that arrive during a game session, choosing a branch by message type and
 * acting on the activity and its view model. Type 1003 adds coins and extends the session on the
 * SDK, 1105 closes the client and offers recharge, 2001 increments a counter and may refresh the
 * idle prompt, and 1108 shows the exit tip. The 1105 and 1108 branches return early when
 * stopReceiveLongTimeNoClick is set; other types do nothing.
 */
package com.ld.playgame

import androidx.collection.ArrayMap
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.event.LDReportEvent
import com.ld.common.utils.AppLog
import com.ld.network.entity.QueueSuccess
import com.ld.playgame.dialog.YunCommonDialog
import com.ld.sdk_api.LdCloudSdkApi
import report.EventTracker

suspend fun onMessageArriveCoroutine(
    type: Int,
    queueSuccess: QueueSuccess,
    activity: YunGameControlActivity
) {
    when (type) {
        1003 -> {
            // Adds the message's coin to the current coin value (0 when unset); if data or coin is
            // null the posted value is null.
            activity.mViewModel.coinLiveData.postValue(
                queueSuccess.data?.coin?.plus(
                    activity.mViewModel.coinLiveData.value ?: 0
                )
            )
            LiveEventBus.get("EVENT_REFRESH_COIN").post(Any())
            // Divides retainTime by 60 and the log reports the result in minutes; example: 1800
            // becomes 30. A null result is sent to the SDK as 0.
            val time = queueSuccess.data?.retainTime?.div(60)
            AppLog.info(activity.messageTag(), "onMessageArrive: 续游戏时长: $time 分钟")
            LdCloudSdkApi.instance().UpdateGameConfigTob(
                "YOUR_APP_ID",
                activity.mViewModel.websocketResponse?.deviceId.toString(),
                time ?: 0,
                activity.mViewModel.websocketResponse?.packageName,
                activity.mViewModel.websocketResponse?.gameId ?: 0,
                true
            )
        }

        1105 -> {
            // When set, the no-coin flow is skipped entirely, leaving the client open.
            if (activity.mViewModel.stopReceiveLongTimeNoClick) {
                return
            }
            // The client is closed before the dialog appears; the recharge button opens the
            // payment screen and finishes the activity.
            LdCloudSdkApi.instance().native_close_client(activity.clientHandle)
            // No coin dialog
            YunCommonDialog.show(
                activity.supportFragmentManager,
                R.drawable.ic_no_coin_top,
                activity.getString(R.string.game_no_coin_content),
                activity.getString(R.string.game_page_no_coin),
                activity.getString(R.string.pay_recharge),
                activity.getString(R.string.game_page_cancel),
                rechargeListener = {
                    ActivityARouterHelper.launcherPayActivity()
                    activity.finish()
                }
            )
            EventTracker.getInstance().report("user_operation", ArrayMap<String, Any>().apply {
                put("operation_event", LDReportEvent.EVENT_POP_UPS.eventName)
                put("operation_result", 4)
            })
        }

        2001 -> {
            // The counter grows on every 2001; the idle check starts from the second one and only
            // when the session has a non-blank archivePath.
            activity.mViewModel.increaseCounter()
            // 出现2001 进游戏开始计算长时间不点击
            if (activity.mViewModel.counter >= 2 && !activity.mViewModel.websocketResponse?.archivePath.isNullOrBlank()
            ) {
                val currentTime = System.currentTimeMillis()
                // Times are in milliseconds. Example: interval 60000, last show at 100000 and now
                // 170000 passes (70000 > 60000), but a click at 150000 returns without showing
                // because 20000 < 60000.
                if (currentTime - activity.mViewModel.getLastShowTime() > activity.mViewModel.interval) {
                    // 超过间隔，可出现
                    if (System.currentTimeMillis() - activity.mViewModel.lastClickTime < activity.mViewModel.interval) {
                        // 间隔内发生过点击事件，不弹窗
                        return
                    }
                    // Recording the show time first keeps further 2001 messages within the
                    // interval from repeating the refresh.
                    activity.mViewModel.setLastShowTime(System.currentTimeMillis())
                    activity.mViewModel.refreshLongTimeNoClick(activity, false)
                }
            }
        }

        1108 -> {
            // The tip is hidden even when the stop flag causes an early return.
            activity.setTipVisible(false)
            // 长时间没有操作
            if (activity.mViewModel.stopReceiveLongTimeNoClick) {
                return
            }
            activity.showExitTip()
            // operation_result 3 marks this exit popup, distinct from 4 for the no-coin popup
            // above.
            EventTracker.getInstance().report("user_operation", ArrayMap<String, Any>().apply {
                put("operation_event", LDReportEvent.EVENT_POP_UPS.eventName)
                put("operation_result", 3)
            })
        }
    }
}
