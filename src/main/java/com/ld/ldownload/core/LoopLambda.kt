/*
 * When invoked, runs the owning task's performDownload and does not use the passed scope.
 */
package com.ld.ldownload.core

import kotlinx.coroutines.CoroutineScope
import app.download2.NormalDownloadTask

class LoopLambda(private val owner: NormalDownloadTask) { //捕获 this
    suspend operator fun invoke(coroutineScope: CoroutineScope) { owner.performDownload()}
}
