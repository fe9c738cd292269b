/*
 * Stand-in for the cloud game socket: a minimal WebSocket server (RFC 6455 text frames) on loopback
 * that speaks the messages com.ld.game.service.websocket.CloudGameSocketClient sends and reads.
 * A session waits in a queue until one of BackendState's free game devices is its, is then told
 * the device (8888), and its user's play time runs while it holds it. No game or stream runs.
 */
package backend

import backend.LocalBackend.Companion.gson
import com.google.gson.JsonParser
import java.io.Closeable
import java.io.DataInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import kotlin.concurrent.thread

class GameSocket(private val state: BackendState) : Closeable {
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

    fun start() = apply {
        thread(isDaemon = true, name = "game-socket") {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true, name = "game-socket-session") { socket.use { serve(it) } }
            }
        }
    }

    override fun close() = server.close()

    /** The address a session for this game and session token connects to. */
    fun url(gameId: Long, token: String) =
        "ws://127.0.0.1:${server.localPort}/game?gameId=$gameId&token=${URLEncoder.encode(token, "UTF-8")}"

    private fun serve(socket: Socket) {
        val input = DataInputStream(socket.getInputStream())
        val output = socket.getOutputStream()
        val request = readHead(input)
        val key = request.drop(1).firstOrNull { it.startsWith("Sec-WebSocket-Key:", true) }?.substringAfter(':')?.trim() ?: return
        val query = request.first().substringAfter('?', "").substringBefore(' ').split('&')
            .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest((key + GUID).toByteArray()))
        output.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
        output.flush()
        val user = synchronized(state) { state.sessionUser(query["token"]) } ?: return close(output, 4001)
        val session = BackendState.GameSession(user.uid, query["gameId"]?.toLongOrNull() ?: 0)
        synchronized(state) { state.gameQueue += session }
        try {
            while (true) {
                val (opcode, payload) = readFrame(input) ?: break
                when (opcode) {
                    OP_CLOSE -> return close(output, 1000)
                    OP_PING -> send(output, OP_PONG, payload)
                    OP_TEXT -> answer(output, session, String(payload, Charsets.UTF_8))
                }
            }
        } finally {
            synchronized(state) { state.endGameSession(session) }
        }
    }

    /** Answers one {"type": ...} message of the client. */
    private fun answer(output: OutputStream, session: BackendState.GameSession, text: String) {
        val type = runCatching { JsonParser.parseString(text).asJsonObject.get("type").asString }.getOrNull()
        val reply: Pair<Int, Any?>? = synchronized(state) {
            when (type) {
                "ping" -> 200 to "pong"
                "remaining" -> state.gameSecondsLeft(session.uid).let { if (it > 0) 8022 to it else CloudGame.USAGE_TIME_OVER to null }
                "pause", "cancel" -> { state.endGameSession(session); null }
                "queue" -> when {
                    session.deviceId != null -> null
                    state.allocateGameDevice(session) -> 8888 to mapOf(
                        "deviceId" to session.deviceId, "publicAddr" to "127.0.0.1", "accessPort" to 0, "gameId" to session.gameId,
                        "remainingTime" to state.gameSecondsLeft(session.uid), "gyro" to 0,
                    )
                    else -> 8002 to mapOf("queueSize" to state.gameQueue.size, "queueValue" to state.gameQueue.indexOf(session) + 1)
                }
                else -> null
            }
        }
        reply?.let { (code, data) ->
            val body = gson.toJson(mapOf("code" to code, "msg" to "success", "time" to System.currentTimeMillis(), "data" to data))
            send(output, OP_TEXT, body.toByteArray())
        }
    }

    private fun readHead(input: InputStream): List<String> {
        val lines = mutableListOf<String>()
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) break
            if (c == '\n'.code) {
                val text = line.toString().trimEnd('\r')
                if (text.isEmpty()) break
                lines += text
                line.setLength(0)
            } else line.append(c.toChar())
        }
        return lines
    }

    /** One client frame (always masked): its opcode and unmasked payload, null at end of stream. */
    private fun readFrame(input: DataInputStream): Pair<Int, ByteArray>? = runCatching {
        val first = input.readUnsignedByte()
        val second = input.readUnsignedByte()
        val length = when (val l = second and 0x7F) {
            126 -> input.readUnsignedShort().toLong()
            127 -> input.readLong()
            else -> l.toLong()
        }
        // A frame without the mask bit is read with an all-zero mask, so its payload passes
        // through unchanged, unlike RFC 6455, under which a server closes the connection on any
        // unmasked client frame.
        val mask = ByteArray(4).also { if (second and 0x80 != 0) input.readFully(it) }
        val payload = ByteArray(length.toInt()).also { input.readFully(it) }
        for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
        (first and 0x0F) to payload
    }.getOrNull()

    private fun send(output: OutputStream, opcode: Int, payload: ByteArray) = synchronized(output) {
        output.write(0x80 or opcode)
        when {
            // Lengths go out in the 7-bit or 16-bit form only; RFC 6455 also has a 64-bit form for
            // payloads over 65535 bytes.
            payload.size < 126 -> output.write(payload.size)
            else -> { output.write(126); output.write(payload.size shr 8); output.write(payload.size and 0xFF) }
        }
        output.write(payload)
        output.flush()
    }

    private fun close(output: OutputStream, code: Int) = runCatching {
        send(output, OP_CLOSE, byteArrayOf((code shr 8).toByte(), code.toByte()))
    }.let { }

    companion object {
        private const val GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
        private const val OP_TEXT = 1
        private const val OP_CLOSE = 8
        private const val OP_PING = 9
        private const val OP_PONG = 10
    }
}
