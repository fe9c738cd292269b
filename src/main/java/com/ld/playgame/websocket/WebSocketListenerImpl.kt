/*
 * Turns queue messages from a game WebSocket into UI actions: queue dialogs, notifications, error
 * dialogs and launching the game page. OkHttp calls the listener methods, and onMessage moves each
 * text frame to the main thread before handleMessage parses it with Gson. handleMessage notifies
 * every registered observer, then picks a branch by the response code. Shared state in
 * GameWebSocketClient links the branches: the ready flag set on the first queue-count message
 * decides how a later device-assigned message is shown. onOpen starts the queue query and
 * onFailure reconnects, while onClosed clears the ready flag and the listener.
 */
package com.ld.playgame.websocket

import android.net.Uri

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.h_2
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ui.dialog.CommonDialog1
import com.ld.common.utils.ResourceUtils
import com.ld.common.utils.AppLog
import com.ld.network.entity.QueueSuccess
import com.ld.playgame.YunGameControlActivity
import com.ld.playgame.dialog.QueueDialog
import com.ld.playgame.dialog.QueueSuccessDialog
import com.ld.playgame.dialog.YunCommonDialog
import com.ld.playgame.listener.QueueNotificationReceiver
import com.ld.playgame.view.floating.FloatingHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import session.UserSession
import w5.NotificationHelper

/**
 * WebSocket监听器实现
 */
class WebSocketListenerImpl(private val area: String) : WebSocketListener() {
    
    /**
     * OkHttp delivers frames off the main thread, but handleMessage shows dialogs and uses
     * fragment managers, so the call is posted to the UI thread together with the area this
     * listener was built with.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        ThreadUtils.runOnUiThread {
            handleMessage(text, area)
        }
    }

    /**
     * Resetting the ready flag here means a later 1002 message on a new connection is not treated
     * as the end of an earlier queue.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        GameWebSocketClient.setReady(false)
        GameWebSocketClient.setWebSocketListener(null)
        AppLog.debug("GameWebSocketClient", "onClosed code: $code")
        AppLog.debug("GameWebSocketClient", "onClosed reason: $reason")
        FloatingHelper.close()
    }

    /**
     * The area is read back from the failed request's URL so the new connection uses the same
     * area; if the query has no area, null is passed, and a parse error also falls back to
     * reconnect(null).
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        AppLog.debug("GameWebSocketClient", "onFailure Throwable: $t")
        try { // 从旧连接中获取旧的 area, 用于使用原 area 重连
            val lastArea = Uri.parse(webSocket.request().url.toString()).getQueryParameter("area")
            GameWebSocketClient.reconnect(lastArea)
        } catch (e: Throwable) {
            GameWebSocketClient.reconnect(null)
        }
    }

    /**
     * Queue querying starts only after the handshake succeeds, so no query is sent on a socket
     * that is not yet open.
     */
    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        AppLog.debug("GameWebSocketClient", "连接已打开，开始查询排队信息")
        // 连接打开后开始查询排队信息
        GameWebSocketClient.startQueueProcess()
    }

    companion object {
        /**
         * 处理服务器消息
         */
        private fun handleMessage(text: String, area: String) {
            // The top activity is read once per message; dialogs below are shown only when it is a
            // FragmentActivity, and other activity types skip them silently.
            val activity = ActivityUtils.getTopActivity()
            // A JsonParseException or a null result from Gson ends handling here, so observers
            // never see malformed frames.
            val queueSuccess = try {
                Gson().fromJson(text, QueueSuccess::class.java)
            } catch (e: JsonParseException) {
                null
            } ?: return
            val data = queueSuccess.data

            AppLog.debug("GameWebSocketClient", "onMessage text: $text, observers: ${GameWebSocketClient.observers}")
            // Observers get every parsed message, unknown codes included, before the code-specific
            // handling below runs.
            GameWebSocketClient.observers.forEach {
                it.onQueueMessage(queueSuccess.code, queueSuccess)
            }
            when (queueSuccess.code) {
                // The log calls this code a device assignment: the heartbeat starts, the queue
                // dialog closes and queue polling stops before the payload is filled in.
                1002 -> {
                    AppLog.debug(
                        "GameWebSocketClient",
                        "onMessage 已分配设备: $text, 是否正在排队: ${GameWebSocketClient.isReady()}"
                    )
                    GameWebSocketClient.startHeartBeat()
                    QueueDialog.dismissDialog()
                    GameWebSocketClient.stopQueueQuery()
                    // Each field is overwritten from the locally held game details, so if
                    // getGameDetails() returns null these fields become null even if the server
                    // sent values; coin is truncated to Int.
                    data?.gameName = GameWebSocketClient.getGameDetails()?.gameName
                    data?.icon = GameWebSocketClient.getGameDetails()?.icon
                    data?.cover = GameWebSocketClient.getGameDetails()?.cover
                    data?.gyro= GameWebSocketClient.getGameDetails()?.gyro
                    data?.loadPage = GameWebSocketClient.getGameDetails()?.loadPage
                    data?.highDefinition = GameWebSocketClient.getGameDetails()?.highDefinition
                    data?.area = area
                    data?.archivePath = GameWebSocketClient.getGameDetails()?.archivePath
                    data?.gameSavePath = GameWebSocketClient.getGameSavePath()
                    data?.coin = GameWebSocketClient.getGameDetails()?.coin?.toInt()
                    // The ready flag is true only after a 2002 message has put the user in the
                    // queue, so here the assignment is announced rather than the game opened
                    // directly.
                    if (GameWebSocketClient.isReady()) {
                        // The notification is posted only when h_2.L() returns false; the same
                        // check later chooses between closing and hiding the floating view.
                        if (!h_2.L()) {
                            NotificationHelper.showNotification(
                                application = Utils.getApp(),
                                content = Utils.getApp().getString(R.string.queue_success),
                                title = Utils.getApp().getString(R.string.queue_success),
                                notificationReceiver = QueueNotificationReceiver::class.java
                            )
                        }
                        if (activity is FragmentActivity) {
                            // If data is null, this returns from handleMessage, so the ready flag
                            // is not reset and the floating view is left as it is.
                            QueueSuccessDialog.show(activity.supportFragmentManager, data ?: return, GameStartLambda(area))
                        }
                        GameWebSocketClient.setReady(false)
                        if (h_2.L()) {
                            FloatingHelper.close()
                        } else {
                            FloatingHelper.hide()
                        }
                    } else {
                        // When no queue was shown, the game page opens at once; stopReconnect
                        // afterwards keeps a later socket failure from opening a new queue
                        // connection.
                        GameWebSocketClient.setLongConnected(false)
                        GameWebSocketClient.setReady(false)
                        ActivityARouterHelper.launcherYunGamePage(data ?: return)
                        FloatingHelper.close()

                        GameWebSocketClient.stopReconnect()
                    }
                }

                // This code only closes the long connection, with no UI.
                1104 -> {
                    GameWebSocketClient.closeLongConnection()
                }

                // Unlike the other codes, this one stops reconnection attempts but leaves the
                // current connection open.
                2001 -> {
                    GameWebSocketClient.stopReconnect()
                }

                // The dialog cannot be dismissed with back, and its button finishes the activity;
                // the refresh event is posted only when a FragmentActivity was on top.
                1106 -> {
                    GameWebSocketClient.closeLongConnection()
                    if(activity is FragmentActivity) {
                        CommonDialog1.show(
                            activity.supportFragmentManager,
                            drawableId = R.drawable.ic_reward_vip_fail,
                            title = activity.getString(R.string.server_try_again_title),
                            message = activity.getString(R.string.server_try_again_content),
                            positive = activity.getString(R.string.dialog_iknow),
                            isBackDismiss = false,
                            positiveLambda = {
                                activity.finish()
                            }
                        )
                        LiveEventBus.get("EVENT_REFRESH_GAME_DETAILS").post(Any())
                    }
                }

                2002 -> {
                    // A missing order counts as 0 and the message is ignored. For example, with
                    // order 3, ready true and h_2.L() false, a notification titled "queuing : 3"
                    // is shown; with order 8, none is shown.
                    val number: Int = queueSuccess.data?.order ?: 0
                    AppLog.debug("GameWebSocketClient", "排队人数: $number, 正在排队: ${GameWebSocketClient.isReady()}")
                    if(number <= 0) {
                        return
                    }
                    if(GameWebSocketClient.isReady()) {
                        if (!h_2.L() && number <= 5) {
                            NotificationHelper.showNotification(
                                application = Utils.getApp(),
                                content =  Utils.getApp().getString(R.string.queue_queuing),
                                title = Utils.getApp().getString(R.string.queue_queuing) + " : " + number,
                                notificationReceiver = QueueNotificationReceiver::class.java
                            )
                        }
                    } else {
                        // Only the first queue-count message sets the ready flag and opens
                        // QueueDialog; later ones reach the notification branch instead. Launching
                        // in lifecycleScope ties the dialog to the activity's lifecycle.
                        GameWebSocketClient.setReady(true)
                        if(activity is FragmentActivity) {
                            activity.lifecycleScope.launch(Dispatchers.Main) {
                                QueueDialog.show(activity.supportFragmentManager, number, area)
                            }
                        }
                    }
                }

                // The connection is closed right away, not when the user confirms; confirming logs
                // out and posts EXIT_LOGIN for other screens to react.
                1102 -> {
                    if(activity is FragmentActivity) {
                        YunCommonDialog.show(
                            fragmentManager = activity.supportFragmentManager,
                            drawableId = R.drawable.ic_reward_vip_fail,
                            title = ResourceUtils.getString(R.string.tip),
                            message = ResourceUtils.getString(R.string.login_expired),
                            positive = ResourceUtils.getString(R.string.common_confirm),
                            isOutsideDismiss = false,
                            isBackDismiss = false,
                            positiveLambda = {
                                UserSession.logout()
                                LiveEventBus
                                    .get("EXIT_LOGIN")
                                    .post(Any())
                            })
                    }
                    GameWebSocketClient.closeLongConnection()
                }

                // No dialog appears on the game control screen, and the connection stays open in
                // every case for this code.
                1108 -> {
                    if(activity is YunGameControlActivity) {
                        return
                    }
                    if(activity is FragmentActivity) {
                        CommonDialog1.show(
                            activity.supportFragmentManager,
                            drawableId = com.ld.playgame.R.drawable.ic_vip_expired_top,
                            title = activity.getString(R.string.vip_get_title),
                            message = activity.getString(R.string.vip_get_content),
                            positive = activity.getString(R.string.vip_get_positive_button),
                            negative = activity.getString(R.string.vip_get_negative_button),
                            positiveLambda = {
                                ActivityARouterHelper.launcherNewVipPage()
                            },
                            negativeLambda = {
                                ActivityARouterHelper.launcherMain(
                                    "REWARD"
                                )
                            }
                        )
                    }
                }

                // The connection is closed before the early return, so it also closes while the
                // game control screen is on top, where only the dialog is skipped.
                1105 -> {
                    GameWebSocketClient.closeLongConnection()
                    if(activity is YunGameControlActivity) {
                        return
                    }
                    if(activity is FragmentActivity) {
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            CommonDialog1.show(
                                fragmentManager = activity.supportFragmentManager,
                                drawableId = R.drawable.ic_no_coin_top,
                                title = activity.getString(R.string.game_no_coin_content),
                                message = activity.getString(R.string.game_page_no_coin_content),
                                positive = activity.getString(R.string.pay_recharge),
                                negative = activity.getString(R.string.game_page_cancel),
                                positiveLambda = LaunchPayLambda,
                            )
                        }
                    }
                }
                // The maintenance event is posted before the connection closes, so its listeners
                // run while the client still holds the connection.
                1107 -> {
                    LiveEventBus.get("EVENT_DEVICE_MAINTENANCE").post(Any())
                    GameWebSocketClient.closeLongConnection()
                }

                else -> {}
            }
        }
    }
}
