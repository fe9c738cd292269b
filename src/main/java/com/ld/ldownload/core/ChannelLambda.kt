/*
 * Wraps a call to chunkWorker with its five captured arguments, so that it can be run as a
 * suspending call inside any given scope.
 */
package com.ld.ldownload.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import app.download2.DownloadChunk
import app.download2.DownloadConfig2
import app.download2.DownloadParam
import task.DownloadTask

class ChannelLambda(private val manager: DownloadParam, private val options: DownloadChunk, private val queue: DownloadConfig2, private val store: DownloadTask, private val channel: Channel<Any?>) {
    /**
     * Runs chunkWorker on the IO dispatcher as a child of the given scope and suspends until it
     * finishes.
     */
    suspend operator fun invoke(scope: CoroutineScope) = scope.async(Dispatchers.IO) { chunkWorker(manager, options, queue,store,channel) }.await()
}
