/*
 * Builds a combined download state from the stored state and progress; both must be set before
 * invoking.
 */
package com.ld.ldownload.core

import app.download.DownloadState2
import app.download.DownloadStateFactory
import app.download.Progress

class CombineLambda(
    var first: DownloadState2? = null,
    var second: Progress?
) {
    operator fun invoke() = DownloadStateFactory.withProgress(first!!, second!!)
}
