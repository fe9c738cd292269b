/*
 * Copies a response body into the task's shadow file and adds each read's byte count to the task's
 * downloaded size. It stops early if the scope is cancelled, and it closes both the body and the
 * file sink on exit.
 */
package com.ld.ldownload.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import app.download2.StreamDownloadTask

class DownloadBodyLambda(
    private val body: ResponseBody,  // 捕获 body
    private val task: StreamDownloadTask,  // 捕获 task
) {
    operator fun invoke(coroutineScope: CoroutineScope) {
        body.use {
            val source = body.source()
            // 2. Setup file output
            val output = task.shadowFile
            output.sink().buffer().use { sink ->
                // 3. Read data
                var bytesRead = source.read(sink.buffer, DEFAULT_BUFFER_SIZE.toLong())
                // Each read moves up to DEFAULT_BUFFER_SIZE bytes into the sink's buffer, and the
                // flush writes them to the file. A result of -1 marks the end of the body.
                while (coroutineScope.isActive && bytesRead != -1L) {
                    // 记录本次源读取的字节数
                    val readCount = bytesRead
                    // 更新下载进度计数
                    task.downloadedSize += readCount
                    // 继续读取下一批数据
                    bytesRead = source.read(sink.buffer, DEFAULT_BUFFER_SIZE.toLong())
                    // 刷新输出缓冲区，确保数据写入文件
                    sink.flush()
                }
                sink.flush()
            }
        }
    }
}
