/*
 * Receives download lifecycle events, and every method has an empty default body, so implementers
 * override only the events they need.
 */
package callback

import app.download.Progress
import app.download2.DownloadParam

interface DownloadCallback {
    fun onProgress(param: DownloadParam, progress: Progress) {}
    fun onError(param: DownloadParam, progress: Progress, error: Throwable) {}
    fun onStart(param: DownloadParam) {}
    fun onPause(param: DownloadParam, progress: Progress) {}
    fun onComplete(param: DownloadParam, progress: Progress, filePath: String) {}
    fun onRetry(param: DownloadParam, progress: Progress) {}
}
