/*
 * Dispatches a cloud-render SDK notification to the game activity, picking a branch by event code
 * and reading value or buffer as that code needs. Each branch works on the activity's view model
 * and views: status and timer LiveData posts, connection state, reconnect and idle tips, screen
 * orientation, cloud-save dialogs and the soft keyboard. Codes that match no branch have no
 * effect. As a suspend function it pauses the calling coroutine in the orientation branch and in
 * the cloud-save branch before finishing the activity, so later work in that coroutine waits.
 */
package com.ld.playgame

import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.collection.ArrayMap
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.h_2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.event.LDReportEvent
import com.ld.common.utils.AppLog
import com.ld.common.utils.DeviceUtils
import com.ld.playgame.dialog.CloudSaveStatusDialog
import com.ld.playgame.utils.DragButtonHelper
import java.nio.ByteBuffer
import kotlinx.coroutines.delay
import org.json.JSONObject
import report.EventTracker
import app.view2.ToastUtils2

/**
 * event selects the branch; value carries the numeric payload for most codes, while buffer is read
 * only for code 40, where it holds UTF-8 JSON.
 */
suspend fun notifyCoroutine(
    event: Int,
    activity: YunGameControlActivity,
    value: Int,
    buffer: ByteBuffer
) {
    if (event == 0) {
        // 自己定义的流程逻辑
        activity.mViewModel.sdkStatusLiveData.postValue(value)

        // 注册拖动按钮
        val array = arrayOf(activity.mBinding.dragFloatActionButton)
        // Registers the floating drag button with DragButtonHelper when the SDK reports its
        // status; the spread operator passes the one-element array as varargs.
        DragButtonHelper.register(*array)
    } else if (event == 1) {
        // 连接成功
        activity.mViewModel.setConnected(true)
        // Marks the view model connected before attaching the activity, so attachView runs with
        // the connected state already set.
        activity.mViewModel.attachView(activity)
    } else if (event == 2) {
        // 网络断开
        AppLog.info(activity.notifyTag(), "Notify NetWorkDisconnect value: $value")
        // A value of 0 is ignored entirely: no tip or toast is shown.
        if (value != 0) {
            // Only -2, -3 and -4 set Force_Software on the current connectInfo; any other non-zero
            // value still shows the reconnecting tip, and when connectInfo is null only the error
            // log is written.
            if (value == -2 || value == -3 || value == -4) {
                if (activity.mViewModel.connectInfo != null) {
                    activity.mViewModel.connectInfo?.Force_Software = true
                }
                AppLog.error(activity.notifyTag(), "Force_Software value: $value")
            }
            val str = activity.getString(R.string.game_page_reconnecting)

            activity.showReconnectingTip(str)
            ToastUtils2.show("debug:sdk通知断网")
        }
    } else if (event == 3) {
        // 屏幕方向变化
        var orientation = 7
        // Per the log messages, 0 selects orientation 7 for portrait and any other value selects 6
        // for landscape.
        if (value == 0) {
            AppLog.info(activity.notifyTag(), "sdk通知切换竖屏")

            orientation = 7
        } else {
            AppLog.info(activity.notifyTag(), "sdk通知切换横屏")

            orientation = 6
        }
        AppLog.info(activity.notifyTag(), "Notify FrameRotation orientation : $orientation")
        activity.popupView?.s()
        // Suspends for 500 ms after handling the popup view before the new orientation is applied.
        delay(500)

        // When orientation is locked the view model applies it through changeOrientation;
        // otherwise the activity's requested orientation is set directly.
        if (activity.mViewModel.isOrientationLocked) {
            activity.mViewModel.changeOrientation(orientation)
        } else {
            activity.setRequestedOrientation(orientation)
        }
    } else if (event == 5 && !DeviceUtils.isTv()) {
        // 长时间无操作
        AppLog.debug(
            activity.notifyTag(), "LdCloudRenderView.NotifyCallback.TimeoutNoperated, " +
                    "mViewModel.isShowLongTimeNoClick: ${activity.mViewModel.isShowLongTimeNoClick}," +
                    "mViewModel.stopReceiveLongTimeNoClick: ${activity.mViewModel.stopReceiveLongTimeNoClick}"
        )

        // On TV devices code 5 matches no branch and is dropped. The tip is shown only when none
        // is showing and reception is not stopped; setting isShowLongTimeNoClick first means
        // repeated code 5 events do nothing while it stays true.
        if (!activity.mViewModel.isShowLongTimeNoClick) {
            if (!activity.mViewModel.stopReceiveLongTimeNoClick) {
                activity.mViewModel.setShowLongTimeNoClick(true)

                AppLog.info(activity.notifyTag(), "长时间没操作，退出")

                val param = activity.getString(R.string.game_page_long_time_no_operation)
                activity.showLongTimeNoOperationTip(h_2.L(), param)

                // Reports the popup with operation_result 2; the message handler in
                // OnMessageArriveCoroutine uses 3 and 4 for its own popups.
                EventTracker.getInstance()
                    .report("user_operation", ArrayMap<String, Any>().apply {
                        put("operation_event", LDReportEvent.EVENT_POP_UPS.eventName)
                        put("operation_result", 2)
                    })
            }
        }
    } else if (event == 19) {
        ToastUtils.T(R.string.game_reduce_quality)
    } else if (event == 108) {
        // 自己定义的流程逻辑
        var time = 0
        // Negative values post 0. Example: value 100 on a device id starting with "55" posts 70,
        // value 20 there posts 20 because 30 is subtracted only above 30, and on other ids the
        // value posts unchanged.
        if (value >= 0) {
            time = value
            // A null response or deviceId yields the string "null" here, which never starts with
            // "55".
            val deviceId = activity.mViewModel.websocketResponse?.deviceId.toString()
            if (deviceId.startsWith("55") && time > 30) {
                time -= 30
            }
        }
        activity.mViewModel.timeLiveData.postValue(time)
    } else if (event == 109) {
        AppLog.info(activity.notifyTag(), "Notify VideoStreamTimeout")
        ToastUtils2.show("debug:SDK断流通知")
        // Shows the same reconnecting tip as code 2 but never touches Force_Software.
        val str = activity.getString(R.string.game_page_reconnecting)
        activity.showReconnectingTip(str)
    } else if (event == 40) {
        // Decodes from the buffer's position to its limit, consuming it; text that is not a JSON
        // object makes JSONObject throw, and the exception escapes this suspend function.
        val msgJsonStr = Charsets.UTF_8.decode(buffer).toString()
        val jo = JSONObject(msgJsonStr)
        // opt returns null for a missing key and as? String yields null for non-string values, so
        // a missing or non-string error counts as success below.
        val error = jo.opt("error") as? String
        val type = jo.opt("type") as? String
        if (type == "game_save") {
            // In the cloud-save flow the activity finishes 1 s after either outcome so the dialog
            // stays visible; otherwise the dialog is shown and the activity stays open.
            if (activity.mViewModel.isFromCloudSave) {
                if (error.isNullOrBlank()) {
                    LiveEventBus.get("EVENT_CLOUD_SAVE_SUCCESS").post(true)
                    CloudSaveStatusDialog.instance()?.showSuccess()
                } else {
                    CloudSaveStatusDialog.instance()?.showFailure()
                }
                delay(1000)
                activity.finish()
            } else {
                if (error.isNullOrBlank()) {
                    LiveEventBus.get("EVENT_CLOUD_SAVE_SUCCESS").post(true)
                    CloudSaveStatusDialog.instance()?.showSuccess()
                } else {
                    CloudSaveStatusDialog.instance()?.showFailure()
                }
            }

        }
        // The keyboard section runs independently of the game_save check, so one message can drive
        // both; it runs only when IMEIsActive is a Boolean.
        val isActive = jo.opt("IMEIsActive") as? Boolean
        isActive?.let {
            // 动态显示或隐藏虚拟键盘
            val imeTypeOp = jo.opt("packageName")
            when (imeTypeOp) {
                is String -> {
                    val packageName = imeTypeOp as String
                    AppLog.info(activity.keyboardTag(), "notify, isKeyboard, packageName $packageName")
                    // Checks run in order, so a name containing both google and chrome gets
                    // imeType 0; a non-string packageName leaves imeType unchanged.
                    if (packageName.contains("google")) {
                        activity.mViewModel.imeType = 0
                    } else if (packageName.contains("chrome") || packageName.contains("facebook")) {
                        activity.mViewModel.imeType = 1
                    } else if (packageName.contains("twitter")) {
                        activity.mViewModel.imeType = 2
                    } else {
                        activity.mViewModel.imeType = 0
                    }
                }
            }

            // inputType and imeOptions accept an Int or a numeric string; anything else, including
            // a non-numeric string, becomes null.
            var inputType: Int?
            when (val inputTypeOp = jo.opt("inputType")) {
                is Int -> inputType = inputTypeOp as Int
                is String -> inputType = (inputTypeOp as String).toIntOrNull()
                else -> inputType = null
            }
            val finalInputType: Int?
            finalInputType = when (inputType) {
                null -> null
                // Only exact matches of these single constants pass through; a combined value such
                // as TYPE_CLASS_NUMBER or TYPE_NUMBER_FLAG_DECIMAL matches none and becomes
                // TYPE_CLASS_TEXT, while null stays null.
                InputType.TYPE_CLASS_NUMBER, InputType.TYPE_NUMBER_FLAG_DECIMAL,
                InputType.TYPE_NUMBER_VARIATION_PASSWORD, InputType.TYPE_NUMBER_FLAG_SIGNED,
                InputType.TYPE_CLASS_PHONE -> inputType
                else -> InputType.TYPE_CLASS_TEXT
            }

            var imeOptions: Int?
            when (val imeOptionsOp = jo.opt("imeOptions")) {
                is Int -> imeOptions = imeOptionsOp as Int
                is String -> imeOptions = (imeOptionsOp as String).toIntOrNull()
                else -> imeOptions = null
            }

            val isSearchOrSend = imeOptions == EditorInfo.IME_ACTION_SEARCH
                    || imeOptions == EditorInfo.IME_ACTION_SEND
            // imeOptions is non-null whenever isSearchOrSend is true; search and send keep their
            // action, every other value, including null, becomes IME_ACTION_GO, and all get
            // IME_FLAG_NO_EXTRACT_UI.
            val finalImeOptions =
                if (isSearchOrSend) imeOptions!! or EditorInfo.IME_FLAG_NO_EXTRACT_UI
                else EditorInfo.IME_ACTION_GO or EditorInfo.IME_FLAG_NO_EXTRACT_UI

            activity.mBinding.imeEditText.imeOptions = finalImeOptions

            // Skips the keyboard update once the activity is finishing; it passes the filtered
            // input type, the requested state and whether the soft input is currently visible.
            if (!activity.isFinishing) {
                activity.nativeInputDelegate?.update(
                    finalInputType,
                    isActive,
                    KeyboardUtils.isSoftInputVisible(activity)
                )
            }
        }
    }
}
