/*
 * Maps an I/O failure to an out-of-space error when the temp file's disk is nearly full.
 */
package app.download3

import com.ld.ldownload.exception.DownloadOutOfSpaceException
import java.io.File
import java.io.IOException

/**
 * 若当前磁盘已无可用空间,则返回 [DownloadOutOfSpaceException],否则返回自身
 *
 * @receiver Throwable
 */
internal fun Throwable.wrapOutOfSpaceError(downloadTmpFile: File?): Throwable {
  // Wrapping needs an IOException, an existing file and at most 8192 free bytes.
  if (downloadTmpFile != null && this is IOException && downloadTmpFile.exists() && downloadTmpFile.freeSpace <= 8192L) {
    val currentDownloadFileSize = downloadTmpFile.length()
    return DownloadOutOfSpaceException(currentDownloadFileSize, 8192L)
  }
  return this
}
