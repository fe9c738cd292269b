package app.download2

import app.download3.closeResponseBody
import app.download3.createPreallocatedFile
import app.download3.getAvailableBytes2
import app.download3.getChunkCount
import app.download3.getContentLength
import app.download3.getDownloadTempFile
import app.download3.getTmpFile
import app.download3.hasSpaceFor
import app.download3.mapFileRegion
import com.ld.ldownload.exception.DownloadOutOfSpaceException
import com.ld.ldownload.exception.TmpFileErrorException
import java.io.File
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import okhttp3.Response
import okio.buffer
import okio.sink
import okio.source

/**
 * Ranged downloader, used when the server accepts ranges. The file is cut into config.rangeSize
 * chunks whose table (DownloadChunk records, written by RangeWriter) is kept in the .tmp file; up
 * to config.rangeCurrency chunks are fetched at once, each with its own Range request, into the
 * preallocated .download file. A stopped task resumes each chunk where it stopped.
 */
class DownloadTask(coroutineScope: CoroutineScope) : SpeedTracker(coroutineScope) {

    private var targetFile: File? = null

    override fun getFile(): File? = targetFile?.getDownloadTempFile()

    override suspend fun writeChunk(param: DownloadParam, config: DownloadConfig2, response: Response) {
        // The first response only gives the length; every chunk is requested with its own range.
        response.closeResponseBody()
        val target = param.saveFile().also { targetFile = it }
        param.saveDirFile().mkdirs()
        val contentLength = response.getContentLength()
        totalSize = contentLength
        resumable = false
        if (target.exists() && target.length() == contentLength) {
            downloadedBytes = contentLength
            return
        }
        val shadow = target.getDownloadTempFile()
        val table = target.getTmpFile()
        val chunks = readChunks(table, shadow, contentLength) ?: run {
            shadow.createPreallocatedFile(contentLength)
            table.sink().buffer().use {
                RangeWriter().writeSegments(it, contentLength, response.getChunkCount(config.rangeSize), config.rangeSize)
            }
            readChunks(table, shadow, contentLength) ?: throw TmpFileErrorException(table.path)
        }
        downloadedBytes = chunks.sumOf { it.downloadedBytes }
        if (!shadow.hasSpaceFor(contentLength - downloadedBytes)) {
            throw DownloadOutOfSpaceException(contentLength - downloadedBytes, shadow.getAvailableBytes2())
        }
        val records = table.mapFileRegion(0, table.length())
        val slots = Semaphore(config.rangeCurrency)
        coroutineScope {
            chunks.filter { !it.isComplete }.map { chunk ->
                launch(Dispatchers.IO) {
                    slots.withPermit { fetch(chunk, param, config, shadow) { records.putLong((chunk.index * 32 + 16).toInt(), chunk.current) } }
                }
            }.joinAll()
        }
        shadow.renameTo(target)
        table.delete()
    }

    private suspend fun fetch(chunk: DownloadChunk, param: DownloadParam, config: DownloadConfig2, shadow: File, save: () -> Unit) {
        val response = config.executeRequest(param.url, mapOf("Range" to "bytes=${chunk.current}-${chunk.end}"))
        try {
            if (response.code != 206) throw IOException("range request failed: HTTP ${response.code}")
            val region = shadow.mapFileRegion(chunk.current, chunk.end - chunk.current + 1)
            val source = response.body!!.source()
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) {
                coroutineContext.ensureActive()
                val read = source.read(buffer)
                if (read < 0) break
                region.put(buffer, 0, read)
                chunk.current += read
                save()
                synchronized(this) { downloadedBytes += read }
            }
            if (!chunk.isComplete) throw IOException("range ${chunk.start}-${chunk.end} ended at ${chunk.current}")
        } finally {
            response.closeResponseBody()
        }
    }

    /** The chunk table of an earlier run, or null when there is none for a file of this length. */
    private fun readChunks(table: File, shadow: File, contentLength: Long): List<DownloadChunk>? {
        if (!table.exists() || !shadow.exists() || shadow.length() != contentLength) return null
        return try {
            table.source().buffer().use { source ->
                List((table.length() / 32).toInt()) { DownloadChunk.read(source) }
            }.takeIf { it.isNotEmpty() && it.last().end == contentLength - 1 }
        } catch (e: IOException) {
            throw TmpFileErrorException(table.path)
        }
    }
}
