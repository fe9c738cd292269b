/*
 * Consumes download events from the actor's channel until it closes. For each event it refreshes
 * the speed and publishes a new Progress snapshot to that event's flow.
 */
package com.ld.ldownload.core

import app.download.Progress
import app.download2.DownloadEvent
import app.download2.SpeedTracker
import kotlinx.coroutines.channels.ActorScope

internal suspend fun SpeedTracker.ProgressCollector(actorScope: ActorScope<DownloadEvent>) {
    for (event in actorScope.channel) {
        refreshSpeed()
        val progress = Progress(downloadedBytes, totalSize, resumable, currentSpeed)
        event.flow().publish(progress)
    }
}
