/*
 * Cancels the task's running download job, then notifies any checkpoint store that the task
 * stopped.
 */
package com.ld.ldownload.core

import app.download2.BaseDownloadTask

internal suspend fun BaseDownloadTask.DownloadCancelJob() {
    config.queue.start(this)
    downloadJob?.cancel()
    readResponse()
    checkpointStore?.onDownloadStopped(this)
}
