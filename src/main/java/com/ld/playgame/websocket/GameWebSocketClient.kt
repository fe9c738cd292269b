/*
 * Keeps one WebSocket connection for a game's queue. start loads the game's details and cloud
 * saves, opens the socket with a listener from createWebSocketListener, and then starts a
 * heartbeat loop and a once-per-second queue loop. Mutable state such as queuePosition (which
 * holds the game id), area, gameDetails and ready is shared by these loops and by the listener
 * callbacks running on OkHttp's threads. A socket failure hands control to reconnect, and
 * closeLongConnection tears down the socket, the reconnect task and the heartbeat.
 */
package com.ld.playgame.websocket

import session.UserSession
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.utils.AppLog
import com.ld.playgame.YunGameControlActivity
import com.ld.playgame.api.CloudSave
import com.ld.playgame.api.GameDetails
import com.ld.playgame.dialog.QueueDialog
import com.ld.playgame.view.floating.FloatingHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.kang.engine.safeApiCall
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import service.GameApi

object GameWebSocketClient {

    const val TAG = "GameWebSocketClient"
    private val mService: GameApi by lazy { GameApi.create() }
    private var connected = false
    /**
     * Holds the game id passed to start; 0 means no game, which ends the queue loop and the
     * reconnect loop.
     */
    private var queuePosition = 0
    private var heartBeatJob: Job? = null
    private var queueJob: Job? = null
    private var gameDetails: GameDetails? = null
    private var area: String? = null
    private val observers by lazy { ArrayList<GameWebSocketListener>() }
    /**
     * Set from outside; once true, the queue loop stops on its next one-second check.
     */
    var ready = false
    private var request: Request? = null
    private var httpClient: OkHttpClient? = null
    private var webSocket: WebSocket? = null
    private var webSocketListener: WebSocketListener? = null
    private var reconnectJob: Job? = null

    fun addObserver(observer: GameWebSocketListener) {
        // Skips an observer that is already present, so the same observer is never added twice.
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    fun removeObserver(observer: GameWebSocketListener) {
        if (observers.contains(observer)) {
            observers.remove(observer)
        }
    }

    fun startHeartBeat() {
        // Cancels any earlier loop first, so repeated start calls keep only one heartbeat running.
        heartBeatJob?.cancel()
        heartBeatJob = GlobalScope.launch {
            while (true) {
                // Sends code 2005 with the user id every 30 seconds; while no socket exists, the
                // safe call sends nothing, but the loop keeps going.
                webSocket?.send("{\"id\":\"${UserSession.uid}\",\"code\":2005}")
                delay(30_000)
            }
        }
    }

    fun stopHeartBeat() {
        heartBeatJob?.cancel()
        AppLog.debug(TAG, "stopHeartBeat 断开心跳")
    }

    fun startQueueProcess() {
        queueJob?.cancel()
        queueJob = GlobalScope.launch {
            while (true) {
                // Exits at once when no game id is set; otherwise it logs each second until ready
                // becomes true or the job is cancelled.
                if (queuePosition == 0) {
                    AppLog.debug(TAG, "队列时间是: $queuePosition s, 退出排队操作")
                    return@launch
                }

                AppLog.debug(TAG, "排队时间是: $queuePosition s, position : ${ready}")
                if (ready) {
                    return@launch
                }
                delay(1_000)
            }
        }
    }

    suspend fun gameDetails(id: Int): GameDetails? {
        val result = safeApiCall { mService.gameDetails(id) }
        // a failed request yields no details
        return result.getOrNull()?.data
    }

    suspend fun myCloudSave(id: Int): ArrayList<CloudSave>? {
        val result = safeApiCall { mService.myCloudSave(id) }
        return result.getOrNull()?.data
    }

    fun start(gameId: Int? = null, isSub: Boolean = false, area: String? = null) {
        AppLog.debug(TAG, "GameWebSocketClient.start, gameId : $gameId, area: $area")
        // A null or zero game id does nothing, which is how the reconnect loop's queuePosition > 0
        // guard lines up with this check.
        if (gameId != null && gameId != 0) {
            val activity = ActivityUtils.getTopActivity()
            // Connects only when the top activity is a FragmentActivity, because its
            // lifecycleScope owns the coroutine and cancels it if that activity is destroyed.
            if (activity is FragmentActivity) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    AppLog.debug(TAG, "GameWebSocketClient.start, 开始创建链接, isSub: $isSub, heart: $heartBeatJob")
                    // The game id is stored before the suspending calls, so the listener and
                    // reconnect can reuse it to call start again.
                    queuePosition = gameId
                    GameWebSocketClient.area = area
                    gameDetails = gameDetails(gameId)
                    val myCloudSave = myCloudSave(gameId)

                    // With no request held, the coroutine ends after the lookups, and no socket,
                    // heartbeat or queue loop starts.
                    val socketRequest = request ?: return@launch
                    // Reuses one OkHttpClient across connections and creates it only on first use.
                    val client = httpClient ?: OkHttpClient().also { httpClient = it }
                    webSocket = client.newWebSocket(socketRequest, createWebSocketListener(area))

                    AppLog.debug(TAG, "开启任务：心跳 myCloudSave : ${myCloudSave.toString()}")
                    // 心跳
                    startHeartBeat()
                    // 开启排队定时任务
                    startQueueProcess()
                }
            }
        }
    }

    fun notifyNotEnterGame() {
        webSocket?.send(
            "{\"id\":\"${UserSession.uid}\",\"code\":2004}"
        )
        AppLog.debug(TAG, "排队成功后，通知服务端不进入游戏")
    }

    fun notifyEnterGame() {
        webSocket?.send(
            "{\"id\":\"${UserSession.uid}\",\"code\":2003}"
        )
        AppLog.debug(TAG, "排队成功后，通知服务端进入游戏")
    }

    private fun createWebSocketListener(area: String?): WebSocketListener {
        val listener = object : WebSocketListener() {
            // Sets only the connection flag and sends nothing on open; the heartbeat already
            // started by start handles outgoing messages.
            override fun onOpen(webSocket: WebSocket, response: Response) {
                connected = true
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                AppLog.debug(TAG, "onMessage: $text")
                val topActivity = ActivityUtils.getTopActivity()
                // The text must be a JSON object, and a message with no "code" gives 0, which
                // matches no branch.
                val message = JSONObject(text)
                when (message.optInt("code")) {
                    2001 -> {
                        val order = message.optInt("order")
                        // Switches to the main thread to show the dialog; the top activity is
                        // captured when the message arrives and is cast to FragmentActivity.
                        GlobalScope.launch(Dispatchers.Main) {
                            QueueDialog.show(
                                (topActivity as FragmentActivity).supportFragmentManager,
                                queuePosition,
                                gameDetails?.gameName.toString(),
                                order,
                                gameDetails?.icon.toString(),
                                gameDetails?.lines?.find { line -> line.area == area }?.status.toString()
                            ) { minimizedOrder ->
                                // 进入悬浮球
                                FloatingHelper.show(
                                    topActivity,
                                    queuePosition,
                                    gameDetails?.gameName.toString(),
                                    gameDetails?.icon.toString(),
                                    gameDetails?.lines?.find { line -> line.area == area }?.status.toString(),
                                    minimizedOrder
                                )
                            }
                        }
                    }
                    // Code 2002 calls start again with the stored game id and area, which opens a
                    // new socket and restarts both loops.
                    2002 -> topActivity.runOnUiThread {
                        start(queuePosition, false, area)
                    }
                    2006 -> topActivity.runOnUiThread {
                        ActivityARouterHelper.launcherPayActivity()
                    }
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                connected = false
                // Clears only the stored listener, without calling reconnect, so a normal close is
                // not retried.
                webSocketListener = null
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                connected = false
                // Any failure triggers reconnect with the area this listener was created for.
                reconnect(area)
            }
        }
        // Keeps a reference to the newest listener, which replaces the previous one on each start.
        webSocketListener = listener
        return listener
    }

    fun stopQueueQuery() {
        AppLog.debug(TAG, "停止查询排队信息")
        queueJob?.cancel()
    }

    fun closeLongConnection() {
        webSocket?.let {
            AppLog.debug(TAG, "close 关闭长连接")
            // Uses close code 1000, and webSocket is cleared next, so later sends from heartbeat
            // or notify calls do nothing.
            it.close(1000, null)
            webSocket = null
            stopReconnect()
            stopHeartBeat()
        }
    }

    fun reconnect(area: String?) {
        // Only one reconnect task may run at a time, so further failures while it is active are
        // ignored.
        if (reconnectJob?.isActive == true) {
            AppLog.debug(TAG, "reconnect task already start!")
            return
        }
        if (ActivityUtils.getTopActivity() !is YunGameControlActivity) {
            AppLog.debug(TAG, "stack top is not game page!")
            return
        }
        reconnectJob = GlobalScope.launch(Dispatchers.IO) {
            // Makes up to 60 attempts 5 seconds apart, which is about five minutes in total.
            repeat(60) { i ->
                AppLog.debug(
                    TAG,
                    "第: ${i} 次启动重连websocket-- queuePosition: $queuePosition"
                )
                try {
                    if (queuePosition > 0) {
                        start(queuePosition, area = area)
                        // Cancels its own job after one start call; the cancellation takes effect
                        // at the delay below, so a single attempt is made.
                        reconnectJob?.cancel()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                if (queuePosition == 0) {
                    // With no game id left, the loop stops at the next delay.
                    cancel()
                }
                delay(5000)
            }
        }
    }

    fun stopReconnect() {
        reconnectJob?.let {
            AppLog.debug(TAG, "stopReconnect")
            it.cancel()
            reconnectJob = null
        }
    }

}
