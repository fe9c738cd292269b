package app.download2

import app.download.Progress
import kotlinx.coroutines.CompletableDeferred

/**
 * A progress request sent to a downloader's channel; the downloader completes it with its current
 * progress.
 */
class DownloadEvent(private val deferred: CompletableDeferred<Progress?>) {
    fun complete(progress: Progress?) = deferred.complete(progress)
}
