package app.download2

import okio.BufferedSink
import okio.BufferedSource

/**
 * One range of a ranged download: bytes start..end (inclusive), of which start until current are
 * written. Its record in the task's .tmp file is four longs.
 */
class DownloadChunk(val index: Long, val start: Long, var current: Long, val end: Long) {
    val isComplete: Boolean get() = current > end

    val downloadedBytes: Long get() = current - start

    fun write(sink: BufferedSink) {
        sink.writeLong(index)
        sink.writeLong(start)
        sink.writeLong(current)
        sink.writeLong(end)
    }

    companion object {
        fun read(source: BufferedSource) = DownloadChunk(source.readLong(), source.readLong(), source.readLong(), source.readLong())
    }
}
