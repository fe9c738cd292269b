/*
 * Keeps one OkHttp WebSocket open to the game session's URL and turns its JSON messages into calls
 * on the event dispatcher, always delivered on the main thread. start() connects, and onOpen then
 * starts a 5 s ping loop and a 3 s queue query loop; each pong arms a 60 s watchdog. Unexpected
 * closes, failures and missing pongs go through reConnect, which runs a single backoff loop that
 * closes the socket and tells the dispatcher to reconnect. close() stops the loops and records the
 * socket it closed so that socket's later callbacks are ignored. Reconnects, watchdogs and new
 * opens are all skipped once the machine's state is FREE.
 */
package com.ld.game.service.websocket

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.JsonPrimitive
import com.ld.common.utils.LogUtils
import com.ld.game.service.GameEnterStateType
import com.ld.game.service.WSDeviceInfo
import com.ld.game.service.enter.IGameEnterMachine
import com.ld.game.service.event.IGameEventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit

class CloudGameSocketClient(private val machine: IGameEnterMachine, private val dispatcher: IGameEventDispatcher) {

    /**
     * 重连次数
     */
    private var retryCount = 0

    private val TAG = "PlayGame-" + CloudGameSocketClient::class.java.simpleName

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private var webSocket: WebSocket? = null

    /**
     * Written by close() and read on OkHttp's listener thread in onFailure, so a failure on a
     * socket this client closed itself does not start a reconnect.
     */
    @Volatile
    private var closedSocket: WebSocket? = null

    private var reconnectJob: Job? = null

    private var heartBeatJob: Job? = null

    private var queueJob: Job? = null

    private var heartBeatMonitorJob: Job? = null

    private var retryInitialDelay = 1000L//初始重连间隔

    /**
     * With isReconnect true the reconnect loop keeps running, which is how that loop closes the
     * old socket before each wait without cancelling itself. Code 1000 matters because onClosed
     * treats 1000 as a deliberate close and does not reconnect.
     */
    private fun close(isReconnect: Boolean = false) {
        if (webSocket != null) {
            LogUtils.info(TAG, "close 关闭长连接")
            closedSocket = webSocket
            webSocket?.close(1000, null)
            webSocket = null
        }
        stopHeartBeat()
        stopQueryQueue()
        if (!isReconnect) {
            stopReconnect()
        }
    }

    private fun connect(): Boolean {
        // A missing URL returns false without opening anything; start reports that as onStartFail
        // only when it is not a reconnect.
        val url = machine.gameSession.websocketUrl ?: return false
        val request = Request.Builder().url(url).build()

        // A new client with 30 s connect, read and write timeouts is built on every call.
        val client =
            OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS).build()
        webSocket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                LogUtils.info(TAG, "onClosed code: $code, reason: $reason")
                if (1000 != code) {//手动关闭链接，不用重连
                    reConnect(code = code)
                }
            }

            override fun onFailure(webSocket: WebSocket, throwable: Throwable, response: Response?) {
                super.onFailure(webSocket, throwable, response)
                LogUtils.info(TAG, "onFailure throwable: $throwable, response: $response")
                if (webSocket === closedSocket) {//手动关闭链接，不用重连
                    return
                }
                reConnect(code = response?.code)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                LogUtils.info(TAG, "onMessage text: $text")
                try {
                    val response = GsonUtils.fromJson(text, WSResponse::class.java)
                    when (response.code) {
                        8888 -> {
                            LogUtils.info(TAG, "分配设备")
                            // A device has been given, so queue polling is no longer needed.
                            stopQueryQueue()
                            val deviceInfo = Gson().fromJson(response.data, WSDeviceInfo::class.java)
                            dispatch { dispatcher.onAllocateDevice(deviceInfo) }
                        }

                        8022 -> {
                            // Non-numeric or missing data is reported as 0 remaining.
                            val remaining = if (response.data is JsonPrimitive && response.data.isNumber) {
                                response.data.asLong
                            } else 0L//剩余时长
                            LogUtils.debug(TAG, "剩余时长：$remaining")
                            dispatch { dispatcher.onRemainingTime(remaining) }
                        }

                        8002, 8011 -> {
                            val queueInfo = Gson().fromJson(response.data, QueueInfo::class.java)
                            LogUtils.info(TAG, "排队位置: ${queueInfo.queueValue}")
                            // A null queueValue counts as -1, so polling continues; only position
                            // 0 stops it, and the position is dispatched in either case.
                            if ((queueInfo.queueValue ?: -1) == 0) {
                                stopQueryQueue()
                            }
                            dispatch { dispatcher.onQueuePosition(queueInfo) }
                        }

                        else -> {
                            val data = response.data
                            // Codes not matched above are either a pong, which re-arms the
                            // watchdog, or are forwarded as a bare code to onMessage.
                            if (data is JsonPrimitive && data.isString && data.asString == "pong") {//收到 pong 心跳消息
                                LogUtils.debug(TAG, "收到 pong msg")
                                startHeartBeatMonitor()
                            } else {
                                dispatch { dispatcher.onMessage(response.code) }
                            }
                        }
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    LogUtils.error(TAG, "onMessage throwable: ${throwable.message}")
                }
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                LogUtils.info(TAG, "onOpen response: $response")
                // If the game became FREE while connecting, the new socket is closed at once and
                // no loops start.
                if (isGameFree()) {
                    LogUtils.info(TAG, "socketOpen return by game is free")
                    close()
                    return
                }
                // A successful open ends any running reconnect loop and resets its counters before
                // the heartbeat and queue loops begin.
                stopReconnect()
                dispatch { dispatcher.onSocketOpen() }
                heartBeat()
                queryQueue()
            }
        })
        return true
    }

    /**
     * OkHttp calls listener methods on its own threads; this posts each dispatcher callback onto
     * Dispatchers.Main.
     */
    private inline fun dispatch(crossinline block: () -> Unit) {
        scope.launch(Dispatchers.Main) {
            block()
        }
    }

    private fun heartBeat() {
        // Cancelling the old job first keeps a single ping loop; a send while webSocket is null is
        // skipped.
        heartBeatJob?.cancel()
        heartBeatJob = scope.launch {
            while (isActive) {
                LogUtils.info(TAG, "发送心跳")
                webSocket?.send(WebsocketRequestCode.code("ping"))
                delay(HEART_BEAT_INTERVAL)
            }
        }
    }

    /**
     * 当前游戏是否空闲
     */
    private fun isGameFree() = machine.state == GameEnterStateType.FREE

    private fun queryQueue() {
        queueJob?.cancel()
        queueJob = scope.launch {
            while (isActive) {
                LogUtils.info(TAG, "查询排队信息")
                webSocket?.send(WebsocketRequestCode.code("queue"))
                delay(QUEUE_QUERY_INTERVAL)
            }
        }
    }

    /**
     * Because of the isActive check, repeated failures while a loop is running do not start a
     * second loop.
     */
    private fun reConnect(code: Int?) {
        if (isGameFree()) {
            LogUtils.info(TAG, "reconnect return by game is free")
            return
        }
        if (reconnectJob?.isActive == true) {
            LogUtils.info(TAG, "reconnect task already start!")
            return
        }
        LogUtils.info(TAG, "开始重连..")
        reconnectJob = scope.launch {
            while (isActive) {
                retryCount += 1
                retryInitialDelay *= 2
                // Each pass multiplies the delay by 4, capped at 10000 ms: 1000 becomes 4000, then
                // 16000 is cut to 10000 and stays there.
                retryInitialDelay = (retryInitialDelay * 2).coerceAtMost(10000L) // 指数增长, 最大 10s
                // retryCount reaches 10 on the tenth pass, so onReConnect is dispatched for counts
                // 1 to 9; then onReConnectFail is sent and the loop ends.
                if (retryCount >= RETRY_MAX) {
                    LogUtils.info(TAG, "大于重连次数，停止重连")
                    scope.launch(Dispatchers.Main) { dispatcher.onReConnectFail() }
                    stopReconnect()
                    return@launch
                }
                close(true)
                //重连间隔
                delay(retryInitialDelay)
                LogUtils.info(TAG, "尝试第 $retryCount 次重连...")
                // This loop does not reopen the socket itself; it only reports the attempt number
                // and the code that started the reconnect.
                scope.launch(Dispatchers.Main) { dispatcher.onReConnect(code, retryCount) }
            }
        }
    }

    private fun stopHeartBeat() {
        heartBeatJob?.let {
            LogUtils.info(TAG, "停止心跳")
            it.cancel()
            heartBeatJob = null
        }
        // The pong watchdog is cancelled along with the ping loop, so a closed socket cannot
        // trigger a reconnect 60 s later.
        heartBeatMonitorJob?.cancel()
        heartBeatMonitorJob = null
    }

    private fun stopQueryQueue() {
        queueJob?.let {
            LogUtils.info(TAG, "停止查询排队")
            it.cancel()
            queueJob = null
        }
    }

    private fun stopReconnect() {
        // Counters are reset only if a job existed, so a stop with no loop leaves them as they
        // are.
        reconnectJob?.cancel()
        reconnectJob?.let {
            LogUtils.info(TAG, "停止重连")
            retryCount = 0
            retryInitialDelay = 1000L
            reconnectJob = null
        }
    }

    fun exitGame() {
        LogUtils.info(TAG, "退出游戏")
        // The pause request must be sent before close(), which nulls webSocket and would turn this
        // send into a no-op.
        webSocket?.send(WebsocketRequestCode.code("pause"))
        close()
    }

    fun queryRemainingTime() {
        LogUtils.info(TAG, "查询剩余游戏时长")
        webSocket?.send(WebsocketRequestCode.code("remaining"))
    }

    /**
     * Connects on Dispatchers.Default; with reconnect true, a missing URL is not reported as
     * onStartFail.
     */
    fun start(reconnect: Boolean = false) {
        scope.launch {
            val isConnect = connect()
            if (!reconnect && !isConnect) {
                scope.launch(Dispatchers.Main) { dispatcher.onStartFail() }
            }
        }
    }

    /**
     * The watchdog is first armed by a pong, not by onOpen; each pong cancels it and starts a
     * fresh 60 s wait, after which reConnect runs with code 2001000.
     */
    fun startHeartBeatMonitor() {
        heartBeatMonitorJob?.cancel()
        if (isGameFree()) {
            LogUtils.info(TAG, "heartBeatMonitor return by game is free")
            return
        }
        //60 秒没收到 pong，重新连接
        heartBeatMonitorJob = scope.launch(Dispatchers.IO) {
            delay(HEART_BEAT_TIMEOUT)
            reConnect(code = 2001000)
        }
    }

    companion object {
        private const val HEART_BEAT_INTERVAL = 5000L
        private const val QUEUE_QUERY_INTERVAL = 3000L
        private const val RETRY_MAX = 10

        private const val HEART_BEAT_TIMEOUT = 60 * 1000L
    }
}
