package com.ld.ldownload.core

import app.download2.BaseDownloadTask
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.download.Progress
import app.download3.DownloadLogger

/**
 * Polls the downloader's progress and sends it to the channel until the
 * progress is completed, the coroutine is no longer active, or the task
 * is paused after the first update (unless paused tasks are allowed).
 */
class ProgressCollectorLambda(
    private val downloader: BaseDownloadTask,
    private val progressFlag: Ref.BooleanRef,
    private val allowPaused: Boolean,
    private val delayMillis: Long
) : suspend (ProducerScope<Progress>) -> Unit {
    override suspend fun invoke(channel: ProducerScope<Progress>) {
        while (coroutineContext.isActive) {
            val current = downloader.fetchProgress()

            // The pause check applies only after the first send, so a paused task still reports
            // its progress once.
            if (progressFlag.element && downloader.isPaused() && !allowPaused) {
                return
            }
            channel.send(current)

            DownloadLogger.log(
                "url ${downloader.model.url} progress ${current.formatPercent()}"
            )
            downloader.statsRecorder?.dispatchProgress(downloader.model, current)
            // Marks that one update has been sent. The flag is shared, so a later collector also
            // skips that first report.
            progressFlag.element = true
            // Completed progress is sent and dispatched before returning, so the final value is
            // never dropped.
            if (current.isCompleted) return

            // Polling interval. Cancellation during the delay ends the loop.
            delay(delayMillis)
        }
    }
}
