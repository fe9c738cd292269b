/*
 * Downloads a response body as one stream. If the target file already has the expected length, it
 * counts the download as done and skips the body. Otherwise it deletes the stale target,
 * preallocates a shadow temp file and checks free space. It then copies the body into the shadow
 * file, counting downloadedBytes, and renames it onto the target. writeChunk's finally closes the
 * response on every path, including the early return and thrown exceptions.
 */
package app.download2

import app.download3.closeResponseBody
import app.download3.getAvailableBytes2
import app.download3.getContentLength
import app.download3.getDownloadTempFile
import app.download3.hasSpaceFor
import app.download3.isChunked
import app.download3.preallocate
import com.ld.ldownload.exception.DownloadOutOfSpaceException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.File
import java.io.IOException

class StreamDownloadTask(coroutineScope: CoroutineScope) : SpeedTracker(coroutineScope) {

    /**
     * Set by prepareFiles, and makes writeChunk record full progress without reading the body.
     */
    private var fileComplete = false
    private lateinit var targetFile: File
    private lateinit var shadowFile: File

    /**
     * Null until writeChunk has assigned the shadow file.
     */
    override fun getFile(): File? =
        if (::shadowFile.isInitialized) shadowFile else null

    override suspend fun writeChunk(
        param: DownloadParam,
        config: DownloadConfig2,
        response: Response,
    ) {
        try {
            targetFile = param.saveFile()
            shadowFile = targetFile.getDownloadTempFile()

            val contentLength = response.getContentLength()
            val chunked = response.isChunked()

            prepareFiles(param, contentLength)

            if (fileComplete) {
                // Example: a contentLength of 5000 and an existing 5000-byte target set both
                // downloadedBytes and totalSize to 5000, and nothing is read.
                downloadedBytes = contentLength
                totalSize = contentLength
                resumable = chunked
                return
            } else {
                totalSize = contentLength
                downloadedBytes = 0L
                resumable = chunked
            }

            if (!shadowFile.hasSpaceFor(totalSize)) {
                // The exception carries the required size and the bytes currently available.
                throw DownloadOutOfSpaceException(
                    totalSize, shadowFile.getAvailableBytes2()
                )
            }

            writeBody(response.body!!)
        } finally {
            response.closeResponseBody()
        }
    }

    @Throws(IOException::class)
    fun prepareFiles(param: DownloadParam, expectedLength: Long) {
        param.saveDirFile().apply { if (!exists() || !isDirectory) mkdirs() }
        if (targetFile.exists()) {
            // An existing file of the expected size is treated as already downloaded.
            if (targetFile.length() == expectedLength) {
                fileComplete = true
                return
            }
            // A target of any other length is deleted before the shadow file is preallocated.
            targetFile.delete()
        }
        shadowFile.preallocate()
    }

    private suspend fun writeBody(body: ResponseBody) {
        coroutineScope {
            // Stream the body into the shadow file, then move it over the target file.
            body.byteStream().use { input ->
                shadowFile.outputStream().use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var read = input.read(buffer)
                    while (read >= 0) {
                        // A stopped task stops reading here, on the reader's own thread.
                        ensureActive()
                        output.write(buffer, 0, read)
                        downloadedBytes += read
                        read = input.read(buffer)
                    }
                }
            }
            // Runs after both use blocks have closed the streams, so the shadow file is fully
            // written before the move.
            shadowFile.renameTo(targetFile)
        }
    }
}
