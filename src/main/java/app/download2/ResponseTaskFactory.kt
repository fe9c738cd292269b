/*
 * Picks the writer for a response: StreamDownloadTask if config disables range downloads or the
 * response lacks range support, otherwise DownloadTask.
 */
package app.download2

import app.download3.supportsRange
import okhttp3.Response

object ResponseTaskFactory : TaskFactory {
    override fun createTask(downloadTask: BaseDownloadTask, resp: Response): DownloadTask2 {
        return if (downloadTask.config.disableRangeDownload || !resp.supportsRange()) {
            StreamDownloadTask(downloadTask.coroutineScope)
        } else {
            DownloadTask(downloadTask.coroutineScope)
        }
    }
}
