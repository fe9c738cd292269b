/*
 * Runs CloudGameSocketClient against the local backend's game socket and checks device allocation,
 * queueing and the remaining-time query. Each Player is both the enter machine and the event
 * dispatcher that its client reports to, so the client's callbacks land in the Player's fields and
 * lists, which the tests poll with waitFor. A player's socket address comes from GameApi over
 * HTTP, using a fresh session token for a user who has been granted some game seconds. Each test
 * starts a client, waits for its device, and exits through the client so the backend's device is
 * freed.
 */
package com.ld.game.service.websocket

import backend.BackendState
import backend.LocalBackend
import com.ld.common.appcenter.bean.YunGameInfo
import com.ld.common.ext.toJsonRequestBody
import com.ld.game.service.GameEnterStateType
import com.ld.game.service.GameEvent
import com.ld.game.service.IGameSession
import com.ld.game.service.WSDeviceInfo
import com.ld.game.service.enter.IGameEnterMachine
import com.ld.game.service.event.IGameEventDispatcher
import com.ld.network.base.BaseRepository
import env.AppEnv
import gameapi.GameApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.ServiceCreator
import testing.waitFor

/** The game socket client against the local backend's game socket: queueing, the device, play time. */
@RunWith(RobolectricTestRunner::class)
class CloudGameSocketClientTest {
    private val backend = LocalBackend().start()

    /** Records what the client reports; starts in PREPARE as after a play request. */
    private class Player(private val url: String) : IGameEnterMachine, IGameEventDispatcher {
        // Set by onAllocateDevice and handed back to the client through gameSession.
        var device: WSDeviceInfo? = null
        // Holds each queue place the client reports, in order; a missing queueValue is stored as
        // 0.
        val positions = mutableListOf<Int>()
        var remaining: Long? = null
        val messages = mutableListOf<Int>()
        // Starts in PREPARE; setState or onAllocateDevice changes it, and onAllocateDevice moves
        // it to PLAYING.
        private var current = GameEnterStateType.PREPARE
        override val state get() = current
        override val gameSession = object : IGameSession {
            override fun getYunGameInfo(): YunGameInfo? = null
            override fun getWebsocketUrl() = url
            override fun getWebSocketDeviceInfo() = device
            override fun setWebSocketDeviceInfo(wsDeviceInfo: WSDeviceInfo) {}
        }
        // Declared after the other fields, so they are already set when the client is given this
        // object as both machine and dispatcher.
        val client = CloudGameSocketClient(this, this)

        override fun setState(type: GameEnterStateType) { current = type }
        // Exiting goes through the client, which is how the first player frees the only device.
        override fun exitGame() = client.exitGame()
        override fun innerEvent(event: GameEvent) {}
        override fun setConnectUrl(flag: Boolean, url: String) {}
        override fun onAllocateDevice(deviceInfo: WSDeviceInfo) { device = deviceInfo; current = GameEnterStateType.PLAYING }
        override fun onMessage(code: Int) { messages += code }
        override fun onQueuePosition(queueInfo: QueueInfo) { positions += queueInfo.queueValue ?: 0 }
        override fun onReConnect(code: Int?, value: Int) {}
        override fun onRemainingTime(time: Long) { remaining = time }
        override fun onStartFail() {}
        override fun onReConnectFail() {}
        override fun onSocketOpen() {}
    }

    @Before
    fun pointTheAppAtTheBackend() = AppEnv.instance.pointAt(backend.url)

    @After
    fun stopTheBackend() = backend.close()

    /**
     * Registers a user, grants it the given number of play seconds, and returns a session token
     * for it.
     */
    private fun signedIn(seconds: Long): String {
        val user = backend.state.register()
        backend.state.gameSeconds[user.uid] = seconds
        return backend.state.openSession(user)
    }

    /** The socket address GameApi hands out, as YunGameModel asks for it. */
    private fun socketUrl(token: String): String? = runBlocking {
        val api = ServiceCreator.getInstance().create(GameApi::class.java)
        BaseRepository().executeHttp(false) {
            // The uid is sent empty and only the token names the user; gameId 7 is what the
            // allocated device is expected to carry back.
            api.getSocketUrl(mapOf("gameId" to "7", "uid" to "", "token" to token).toJsonRequestBody())
        }.data
    }

    @Test
    fun aSecondPlayerQueuesUntilTheFirstLeavesTheOnlyDevice() {
        // With a single device, the second player has to queue behind the first.
        backend.state.gameDevices = 1
        val first = Player(socketUrl(signedIn(600))!!)
        val second = Player(socketUrl(signedIn(600))!!)

        first.client.start()
        waitFor("the first device") { first.device != null }
        second.client.start()
        waitFor("a queue place") { second.positions.isNotEmpty() }
        // Queue place 1 means first in line.
        assertEquals(1, second.positions.first())
        // Still PREPARE, because a queue place alone does not change the state.
        assertEquals(GameEnterStateType.PREPARE, second.state)

        first.exitGame()
        waitFor("the freed device") { second.device != null }
        assertEquals(GameEnterStateType.PLAYING, second.state)
        // The device carries the gameId that was sent with the socket address request.
        assertEquals(7L, second.device!!.gameId)
        second.exitGame()
    }

    @Test
    fun remainingPlayTimeIsAskedOverTheSocket() {
        val player = Player(socketUrl(signedIn(600))!!)
        player.client.start()
        waitFor("the device") { player.device != null }

        player.client.queryRemainingTime()
        waitFor("the remaining time") { player.remaining != null }
        // 600 seconds were granted, so the range allows up to ten seconds to pass before the query
        // is answered.
        assertTrue(player.remaining!! in 590..600)
        player.exitGame()
    }
}
