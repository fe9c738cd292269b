/*
 * Splits a file of contentLength bytes into segmentCount consecutive byte ranges of rangeSize
 * bytes each and writes each range to one sink in order. The segment list is rebuilt on every
 * call.
 */
package app.download2

import java.io.IOException
import okio.BufferedSink

class RangeWriter {

    private val segments = ArrayList<DownloadChunk>()

    /**
     * 计算分片下载的各个分片并逐个写出
     * @param sink            写入目标
     * @param contentLength   文件总长度
     * @param segmentCount    需要几个分片
     * @param rangeSize       分片大小
     */
    @Throws(IOException::class)
    fun writeSegments(
        sink: BufferedSink,
        contentLength: Long,
        segmentCount: Long,
        rangeSize: Long
    ) {
        segments.clear()
        var start = 0L
        // With contentLength 12, rangeSize 5 and segmentCount 3, this gives [0,4], [5,9] and
        // [10,11]. The last segment always ends at contentLength - 1, whatever rangeSize is.
        repeat(segmentCount.toInt()) { index ->
            val end = if (index == (segmentCount - 1).toInt()) {
                contentLength - 1
            } else {
                start + rangeSize - 1
            }
            val segment = DownloadChunk(index.toLong(), start, start, end)
            segments.add(segment)
            start += rangeSize
        }
        segments.forEach { it.write(sink) }
    }
}
