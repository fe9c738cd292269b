/*
 * Streams a body into the task's shadow file on the IO dispatcher. Once the copy returns and the
 * scope is still active, it renames the shadow file to the final file.
 */
package com.ld.ldownload.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import okhttp3.ResponseBody
import app.download2.StreamDownloadTask

class RenameLambda(
    private val task: StreamDownloadTask,
    private val body: ResponseBody //捕获对象
) {
   suspend operator fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope.async(Dispatchers.IO) { DownloadBodyLambda(body, task).invoke(this) }.await()
        if (coroutineScope.isActive) { // 完成后重命名
            task.shadowFile.renameTo(task.file)
        }
    }
}
