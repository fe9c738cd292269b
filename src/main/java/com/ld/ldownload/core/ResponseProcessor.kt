/*
 * Writes the response body through the task's progress source and does nothing when no source is
 * set.
 */
package com.ld.ldownload.core

import app.download2.BaseDownloadTask
import okhttp3.Response

internal suspend fun BaseDownloadTask.ResponseProcessor(response: Response) {
    progressSource?.writeChunk(model, config, response) ?: return
}
