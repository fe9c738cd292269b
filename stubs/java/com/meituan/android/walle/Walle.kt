// Stand-in for Walle's channel reader (WalleChannelReader) and writer (ChannelWriter): the channel and its extra values
// live as JSON in the APK signing block, in the id-value pair 0x71777777.
package com.meituan.android.walle

import android.content.Context
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

class ChannelInfo(private val channel: String, private val extraInfo: Map<String, String>) {
    fun getChannel() = channel
    fun getExtraInfo() = extraInfo
}

private const val CHANNEL_ID = 0x71777777
private val MAGIC = "APK Sig Block 42".toByteArray()

/** Where the signing block, the central directory and its end record start, and the block's id-value pairs. */
private class SigningBlock(val start: Long, val centralDir: Long, val endRecord: Long, val pairs: LinkedHashMap<Int, ByteArray>)

private fun ByteBuffer.le(): ByteBuffer = order(ByteOrder.LITTLE_ENDIAN)

private fun readBlock(file: RandomAccessFile): SigningBlock? {
    val length = file.length()
    val tail = ByteArray(minOf(length, 65557L).toInt())
    file.seek(length - tail.size)
    file.readFully(tail)
    val buffer = ByteBuffer.wrap(tail).le()
    val end = (tail.size - 22 downTo 0).firstOrNull { buffer.getInt(it) == 0x06054b50 } ?: return null
    val centralDir = buffer.getInt(end + 16).toLong() and 0xffffffffL
    if (centralDir < 32) return null
    val footer = ByteArray(24)
    file.seek(centralDir - 24)
    file.readFully(footer)
    if (!footer.copyOfRange(8, 24).contentEquals(MAGIC)) return null
    val size = ByteBuffer.wrap(footer).le().getLong(0)
    val body = ByteArray((size - 24).toInt())
    file.seek(centralDir - size - 8 + 8)
    file.readFully(body)
    val pairs = LinkedHashMap<Int, ByteArray>()
    val read = ByteBuffer.wrap(body).le()
    while (read.remaining() >= 12) {
        val pairLength = read.long
        val id = read.int
        pairs[id] = ByteArray((pairLength - 4).toInt()).also { read.get(it) }
    }
    return SigningBlock(centralDir - size - 8, centralDir, length - tail.size + end, pairs)
}

object WalleChannelReader {
    /** The channel written into this app's APK, or null when it has none. */
    fun getChannelInfo(context: Context): ChannelInfo? = runCatching {
        val json = RandomAccessFile(context.applicationInfo.sourceDir, "r").use { readBlock(it) }?.pairs?.get(CHANNEL_ID)
            ?.let { JSONObject(String(it)) } ?: return null
        val extra = json.keys().asSequence().filter { it != "channel" }.associateWith { json.getString(it) }
        ChannelInfo(json.optString("channel"), extra)
    }.getOrNull()
}

object ChannelWriter {
    /** Writes the channel and extra values into the APK's signing block, moving the central directory after it. */
    fun put(apk: File?, channel: String, extraInfo: Map<String, String>?) {
        RandomAccessFile(apk ?: throw IOException("no apk"), "rw").use { file ->
            val block = readBlock(file) ?: throw IOException("no APK signing block in $apk")
            val json = JSONObject()
            extraInfo?.forEach { (key, value) -> json.put(key, value) }
            json.put("channel", channel)
            block.pairs[CHANNEL_ID] = json.toString().toByteArray()
            val tail = ByteArray((file.length() - block.centralDir).toInt())
            file.seek(block.centralDir)
            file.readFully(tail)
            val size = block.pairs.values.sumOf { 12L + it.size } + 24
            val out = ByteBuffer.allocate((size + 8).toInt()).le().putLong(size)
            block.pairs.forEach { (id, value) -> out.putLong(value.size + 4L).putInt(id).put(value) }
            out.putLong(size).put(MAGIC)
            ByteBuffer.wrap(tail).le().putInt((block.endRecord - block.centralDir + 16).toInt(), (block.start + size + 8).toInt())
            file.seek(block.start)
            file.write(out.array())
            file.write(tail)
            file.setLength(file.filePointer)
        }
    }
}
