/*
 * Reports a download's outcome: the file path, plus either a URL or an error message.
 */
package com.ld.common.upload

sealed class DownloadResult {
    abstract val filePath: String

    data class DownloadSuccess(override val filePath: String, val url: String) : DownloadResult()
    data class DownloadFailure(override val filePath: String, val errorMsg: String) : DownloadResult()
}
